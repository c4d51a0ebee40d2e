package com.brireno.moneyfeed.entity;

/**
 * The newest version: its number, what it brings, and where its APK is.
 */
public class VersionDataForJson {

    /**
     * Gson leaves these at 0 or null when the JSON lacks them.
     */
    private int version;
    private String msgs;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getMsgs() {
        return msgs;
    }

    public String getUrl() {
        return url;
    }
}
