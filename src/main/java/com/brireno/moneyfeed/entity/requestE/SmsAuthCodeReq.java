package com.brireno.moneyfeed.entity.requestE;

/**
 * Asks for a login code for the mobile.
 */
public class SmsAuthCodeReq {

    /**
     * Written under the key mobile; while null, the body is an empty object.
     */
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
