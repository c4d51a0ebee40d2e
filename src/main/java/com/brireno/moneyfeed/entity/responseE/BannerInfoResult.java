package com.brireno.moneyfeed.entity.responseE;

/**
 * A banner: its image and the page it opens.
 */
public class BannerInfoResult {

    /**
     * Either field is null when the JSON lacks it.
     */
    private String imgPath;
    private String jumpUrl;

    public String getImgPath() {
        return imgPath;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
