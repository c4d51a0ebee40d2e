/*
 * Loads home-screen data from ApiService: banners, news pages, news flashes, pig price records and
 * feed cases. Each nested DataLoader subclass adapts one input type to loadDataFromNetwork by
 * building a new HomeInteractor through IHomeInteractor.Factory and calling the matching method.
 * Those methods unpack the request object into separate arguments for the ApiService call, run it
 * through the inherited execute, and return only getData(). No fields are shared, because every
 * call builds its own interactor and service.
 */
package com.brireno.moneyfeed.interactor;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.api.ApiResult;
import com.brireno.moneyfeed.api.ApiService;
import com.brireno.moneyfeed.base.AppBaseInteractor;
import com.brireno.moneyfeed.base.DataLoader;
import com.brireno.moneyfeed.entity.requestE.FeedCasesReq;
import com.brireno.moneyfeed.entity.requestE.NewsReq;
import com.brireno.moneyfeed.entity.requestE.PageRequest;
import com.brireno.moneyfeed.entity.requestE.PigpricesReq;
import com.brireno.moneyfeed.entity.responseE.BannerListResult;
import com.brireno.moneyfeed.entity.responseE.FeedCaseListResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsFlashPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordsResult;

import java.io.IOException;

public class HomeInteractor extends AppBaseInteractor implements IHomeInteractor {

    public HomeInteractor() {

    }

    /**
     * The String input is ignored because the banner list request takes no arguments.
     */
    public static class GetBannerListDataLoader extends DataLoader<String, BannerListResult, ApiResult<BannerListResult>> {

        @Override
        public BannerListResult loadDataFromNetwork(String unused) throws Throwable {
            return IHomeInteractor.Factory.build().getBannerList();
        }
    }

    /**
     * Forwards the NewsReq unchanged; getCollectionNews maps it to its individual fields.
     */
    public static class GetCollectionNewsDataLoader extends DataLoader<NewsReq, TradeNewsPagesResult, ApiResult<TradeNewsPagesResult>> {

        @Override
        public TradeNewsPagesResult loadDataFromNetwork(NewsReq newsReq) throws Throwable {
            return IHomeInteractor.Factory.build().getCollectionNews(newsReq);
        }
    }

    /**
     * Takes a plain PageRequest, since the flash list needs only paging values.
     */
    public static class GetCollectionNewsFlashDataLoader extends DataLoader<PageRequest, TradeNewsFlashPagesResult, ApiResult<TradeNewsFlashPagesResult>> {

        @Override
        public TradeNewsFlashPagesResult loadDataFromNetwork(PageRequest pageRequest) throws Throwable {
            return IHomeInteractor.Factory.build().getCollectionNewsFlash(pageRequest);
        }
    }

    public static class GetCollectionPigpricesDataLoader extends DataLoader<PigpricesReq, TradePigPriceRecordsResult, ApiResult<TradePigPriceRecordsResult>> {

        @Override
        public TradePigPriceRecordsResult loadDataFromNetwork(PigpricesReq pigpricesReq) throws Throwable {
            return IHomeInteractor.Factory.build().getCollectionPigprices(pigpricesReq);
        }
    }

    public static class GetFeedCasesDataLoader extends DataLoader<FeedCasesReq, FeedCaseListResult, ApiResult<FeedCaseListResult>> {

        @Override
        public FeedCaseListResult loadDataFromNetwork(FeedCasesReq feedCasesReq) throws Throwable {
            return IHomeInteractor.Factory.build().getFeedCases(feedCasesReq);
        }
    }

    @Override
    public BannerListResult getBannerList() throws IOException, BizException {
        // Builds a new ApiService per call and returns the payload, not the ApiResult wrapper.
        return execute(ApiService.Factory.build().getBannerList()).getData();
    }

    @Override
    public TradeNewsPagesResult getCollectionNews(NewsReq newsReq) throws IOException, BizException {
        // Arguments are positional: flash flag, page, page size, category, then publish time. A
        // null newsReq throws NullPointerException before any request is built.
        return execute(ApiService.Factory.build().getCollectionNews(newsReq.isFlash(), newsReq.getPage(), newsReq.getPageSize(), newsReq.getCategory(), newsReq.getPubTime())).getData();
    }

    @Override
    public TradeNewsFlashPagesResult getCollectionNewsFlash(PageRequest pageRequest) throws IOException, BizException {
        // Only page and pageSize are taken from pageRequest.
        return execute(ApiService.Factory.build().getCollectionNewsFlash(pageRequest.getPage(), pageRequest.getPageSize())).getData();
    }

    @Override
    public TradePigPriceRecordsResult getCollectionPigprices(PigpricesReq pigpricesReq) throws IOException, BizException {
        // Passes province, city, begin date and end date in that order, so swapping the two dates
        // would silently change the query.
        return execute(ApiService.Factory.build().getCollectionPigprices(pigpricesReq.getProvince(), pigpricesReq.getCity(), pigpricesReq.getBeginDate(), pigpricesReq.getEndDate())).getData();
    }

    @Override
    public FeedCaseListResult getFeedCases(FeedCasesReq feedCasesReq) throws IOException, BizException {
        // Passes case type, shop id and keyword before the paging values, in this positional
        // order.
        return execute(ApiService.Factory.build().getFeedCases(feedCasesReq.getCaseType(), feedCasesReq.getShopId(), feedCasesReq.getKeyword(), feedCasesReq.getPage(), feedCasesReq.getPageSize())).getData();
    }
}
