package com.brireno.moneyfeed.entity.responseE;

/**
 * A shop of a customer.
 */
public class UcShopModel {

    /**
     * Left at 0 when the JSON has no id.
     */
    private int id;

    public int getId() {
        return id;
    }
}
