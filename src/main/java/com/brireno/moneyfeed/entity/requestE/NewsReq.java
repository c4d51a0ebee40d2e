package com.brireno.moneyfeed.entity.requestE;

/**
 * News of a category since a time; flash asks for news flashes.
 */
public class NewsReq extends PageRequest {

    /**
     * Sent as false when unset, unlike the string fields, which Gson omits while null.
     */
    private boolean flash;
    private String category;
    private String pubTime;

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public String getCategory() {
        return category;
    }

    public String getPubTime() {
        return pubTime;
    }
}
