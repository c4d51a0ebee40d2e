/*
 * One news item; only its title is read from the JSON.
 */
package com.brireno.moneyfeed.entity.responseE;

/**
 * A news item.
 */
public class TradeNewsResult {

    private String title;

    public String getTitle() {
        return title;
    }
}
