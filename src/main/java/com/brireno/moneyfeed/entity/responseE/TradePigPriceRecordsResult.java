/*
 * A list of pig price records under the JSON key pigPrice.
 */
package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * Pig price records.
 */
public class TradePigPriceRecordsResult {

    /**
     * Null if the key is missing.
     */
    private List<TradePigPriceRecordResult> pigPrice;

    public List<TradePigPriceRecordResult> getPigPrice() {
        return pigPrice;
    }
}
