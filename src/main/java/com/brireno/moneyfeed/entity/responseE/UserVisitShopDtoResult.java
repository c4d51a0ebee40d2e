package com.brireno.moneyfeed.entity.responseE;

/**
 * The shop that the user visits.
 */
public class UserVisitShopDtoResult {

    /**
     * Null when the answer has no shop key.
     */
    private ShopResult shop;

    public ShopResult getShop() {
        return shop;
    }
}
