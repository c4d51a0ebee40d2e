/*
 * The answer that holds the list of home banners.
 */
package com.brireno.moneyfeed.entity.responseE;

import java.util.List;

/**
 * The home banners.
 */
public class BannerListResult {

    /**
     * Null if the JSON has no such list.
     */
    private List<BannerInfoResult> bannerList;

    public List<BannerInfoResult> getBannerList() {
        return bannerList;
    }
}
