package com.brireno.moneyfeed.entity.requestE;

/**
 * Asks for a bound customer of the user.
 */
public class UserCustomerCacheReq {

    /**
     * An int, so an unset id is sent as 0.
     */
    private int customerId;

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }
}
