package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * A page of news flashes.
 */
public class TradeNewsFlashPagesResult {

    /**
     * Null, not empty, when the answer has no news key.
     */
    private List<TradeNewsFlashResult> news;

    public List<TradeNewsFlashResult> getNews() {
        return news;
    }
}
