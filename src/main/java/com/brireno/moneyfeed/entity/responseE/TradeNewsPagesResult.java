/*
 * One page of news items, as the JSON answer holds them.
 */
package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * A page of news.
 */
public class TradeNewsPagesResult {

    private List<TradeNewsResult> news;

    public List<TradeNewsResult> getNews() {
        return news;
    }
}
