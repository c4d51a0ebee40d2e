/*
 * Declares the callbacks through which the local home screen receives loaded data, one setter for
 * each request on IlocalHomePresenter. LocalHomeFragment implements them, and each of its setters
 * leaves the screen unchanged on a null or empty result, except setBannerList, which hides the
 * banner area.
 */
package com.brireno.moneyfeed.module.fragment.localHome;

import com.brireno.moneyfeed.entity.responseE.BannerListResult;
import com.brireno.moneyfeed.entity.responseE.FeedCaseListResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsFlashPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordsResult;
import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface IlocalHomeView extends IView {

    /**
     * 品种分析
     * @param result
     */
    void setCollectionNews(TradeNewsPagesResult result);

    /**
     * 行业快讯
     * @param result
     */
    void setCollectionNewsFlash(TradeNewsFlashPagesResult result);

    /**
     * 行情分析
     * @param result
     */
    void setCollectionPigprices(TradePigPriceRecordsResult result);

    /**
     * 设置轮播图列表
     * @param rlt
     */
    void setBannerList(BannerListResult rlt);

    /**
     * 饲料案例
     * @param rlt
     */
    void setFeedCases(FeedCaseListResult rlt);
}
