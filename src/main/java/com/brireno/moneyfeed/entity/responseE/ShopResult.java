/*
 * A shop as the server returns it; only its id is read.
 */
package com.brireno.moneyfeed.entity.responseE;

/**
 * A shop.
 */
public class ShopResult {

    private int id;

    public int getId() {
        return id;
    }
}
