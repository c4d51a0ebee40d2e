/*
 * One pig price record as the server returns it: the product, when it was made, the suggested
 * price and the city.
 */
package com.brireno.moneyfeed.entity.responseE;

/**
 * A pig price record; gmtCreated is in milliseconds.
 */
public class TradePigPriceRecordResult {

    private String productName;
    /**
     * A long, because a count of milliseconds is far beyond the range of an int.
     */
    private long gmtCreated;
    private double advicePrice;
    private String city;

    public String getProductName() {
        return productName;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }

    public double getAdvicePrice() {
        return advicePrice;
    }

    public String getCity() {
        return city;
    }
}
