/*
 * Declares the five home-screen queries that HomeInteractor implements. Each takes at most one
 * request object and returns an unwrapped result entity. The nested Factory returns a new
 * HomeInteractor on every build call, and the DataLoader classes in HomeInteractor use it to reach
 * these methods. Unlike IGuideInteractor, this interface does not extend IInteractor.
 */
package com.brireno.moneyfeed.interactor;

import com.brireno.moneyfeed.BizException;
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

public interface IHomeInteractor {

    BannerListResult getBannerList() throws IOException, BizException;

    TradeNewsPagesResult getCollectionNews(NewsReq newsReq) throws IOException, BizException;

    TradeNewsFlashPagesResult getCollectionNewsFlash(PageRequest pageRequest) throws IOException, BizException;

    TradePigPriceRecordsResult getCollectionPigprices(PigpricesReq pigpricesReq) throws IOException, BizException;

    /**
     * Combines filtering by case type, shop and keyword with paging in a single request object.
     */
    FeedCaseListResult getFeedCases(FeedCasesReq feedCasesReq) throws IOException, BizException;

    class Factory {
        public static IHomeInteractor build() {
            return new HomeInteractor();
        }
    }
}
