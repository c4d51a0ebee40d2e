package com.brireno.moneyfeed.entity.requestE;

/**
 * Login with the code sent to the mobile.
 */
public class LoginBySmscodeReq {

    /**
     * Gson writes these by field name, as mobile and smscode.
     */
    private String mobile;
    private String smscode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
