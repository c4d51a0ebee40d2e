/*
 * A customer's id and the shops attached to it, as the server returns them.
 */
package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * A customer and its shops.
 */
public class CustomerDtoResult {

    private int id;
    /**
     * Null when the JSON leaves it out.
     */
    private List<UcShopModel> shopList;

    public int getId() {
        return id;
    }

    public List<UcShopModel> getShopList() {
        return shopList;
    }
}
