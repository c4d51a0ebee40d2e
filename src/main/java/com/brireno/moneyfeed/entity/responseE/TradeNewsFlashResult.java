/*
 * One news flash from a page of flashes; only its title is kept.
 */
package com.brireno.moneyfeed.entity.responseE;

/**
 * A news flash.
 */
public class TradeNewsFlashResult {

    private String title;

    public String getTitle() {
        return title;
    }
}
