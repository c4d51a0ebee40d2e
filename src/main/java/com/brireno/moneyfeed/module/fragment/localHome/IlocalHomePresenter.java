/*
 * Declares the requests the local home screen's presenter accepts: variety analysis news, industry
 * news flashes, market pig prices, the banner list and feed cases. It is typed to IlocalHomeView,
 * whose setters take the matching result types.
 */
package com.brireno.moneyfeed.module.fragment.localHome;

import com.brireno.moneyfeed.entity.requestE.FeedCasesReq;
import com.brireno.moneyfeed.entity.requestE.NewsReq;
import com.brireno.moneyfeed.entity.requestE.PageRequest;
import com.brireno.moneyfeed.entity.requestE.PigpricesReq;
import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IlocalHomePresenter extends IPresenter<IlocalHomeView> {

    /**
     * 品种分析
     * @param req
     */
    void getCollectionNews(NewsReq req);

    /**
     * 行业快讯
     * @param req
     */
    void getCollectionNewsFlash(PageRequest req);

    /**
     * 行情分析
     * @param req
     */
    void getCollectionPigprices(PigpricesReq req);

    /**
     * 获取轮播图列表
     */
    void getBannerList();

    /**
     * 查询饲料案例
     * @param req
     */
    void getFeedCases(FeedCasesReq req);
}
