package com.brireno.moneyfeed.entity.responseE;

/**
 * A feed case: its title and image.
 */
public class FeedCaseResult {

    /**
     * Left at 0 when the JSON has no id.
     */
    private int id;
    private String title;
    private String imgPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }
}
