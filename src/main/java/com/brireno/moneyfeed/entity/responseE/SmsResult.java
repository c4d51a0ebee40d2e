package com.brireno.moneyfeed.entity.responseE;

/**
 * The login code that was sent.
 */
public class SmsResult {

    /**
     * Filled from the key smsCode; null when it is absent.
     */
    private String smsCode;

    public String getSmsCode() {
        return smsCode;
    }
}
