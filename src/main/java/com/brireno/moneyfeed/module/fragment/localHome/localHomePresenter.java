/*
 * Fetches the local home screen's five data sets through one generic helper. Each public method
 * pairs a HomeInteractor loader and its request with an anonymous Setter that forwards to one
 * IlocalHomeView method. load wraps the loader and request in a LoadDataRunnable and hands it to
 * the base presenter's loadData. Success and error both end in the Setter, so each view method is
 * called once per request, with data or with null, and must accept null.
 */
package com.brireno.moneyfeed.module.fragment.localHome;

import com.brireno.moneyfeed.base.AppBasePresenter;
import com.brireno.moneyfeed.base.DataLoader;
import com.brireno.moneyfeed.base.LoadDataRunnable;
import com.brireno.moneyfeed.entity.requestE.FeedCasesReq;
import com.brireno.moneyfeed.entity.requestE.NewsReq;
import com.brireno.moneyfeed.entity.requestE.PageRequest;
import com.brireno.moneyfeed.entity.requestE.PigpricesReq;
import com.brireno.moneyfeed.entity.responseE.BannerListResult;
import com.brireno.moneyfeed.entity.responseE.FeedCaseListResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsFlashPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordsResult;
import com.brireno.moneyfeed.interactor.HomeInteractor;

/**
 * Each call runs the matching HomeInteractor loader and hands its result to the view's setter,
 * or null when it failed.
 */
public class localHomePresenter extends AppBasePresenter<IlocalHomeView> implements IlocalHomePresenter {

    /**
     * Callback that lets the generic load route a typed result to one view method without a
     * separate runnable subclass for each call.
     */
    private interface Setter<T> {
        void set(T result);
    }

    /**
     * P is the request type and T the result type shared by the loader, the runnable and the
     * setter; the loader's third type argument plays no part here.
     */
    private <P, T> void load(DataLoader<P, T, ?> loader, P param, final Setter<T> setter) {
        loadData(new LoadDataRunnable<P, T>(this, loader, param) {
            @Override
            public void onSuccess(T data) {
                // The base runnable's own handling runs first, before the view receives the data.
                super.onSuccess(data);
                setter.set(data);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Failure reaches the view only as a null result; the Throwable itself is not
                // passed on.
                setter.set(null);
            }
        });
    }

    @Override
    public void getCollectionNews(NewsReq req) {
        load(new HomeInteractor.GetCollectionNewsDataLoader(), req, new Setter<TradeNewsPagesResult>() {
            @Override
            public void set(TradeNewsPagesResult result) {
                getView().setCollectionNews(result);
            }
        });
    }

    @Override
    public void getCollectionNewsFlash(PageRequest req) {
        load(new HomeInteractor.GetCollectionNewsFlashDataLoader(), req, new Setter<TradeNewsFlashPagesResult>() {
            @Override
            public void set(TradeNewsFlashPagesResult result) {
                getView().setCollectionNewsFlash(result);
            }
        });
    }

    @Override
    public void getCollectionPigprices(PigpricesReq req) {
        load(new HomeInteractor.GetCollectionPigpricesDataLoader(), req, new Setter<TradePigPriceRecordsResult>() {
            @Override
            public void set(TradePigPriceRecordsResult result) {
                getView().setCollectionPigprices(result);
            }
        });
    }

    @Override
    public void getBannerList() {
        // The banner loader takes no request, so an empty string fills its parameter slot.
        load(new HomeInteractor.GetBannerListDataLoader(), "", new Setter<BannerListResult>() {
            @Override
            public void set(BannerListResult result) {
                getView().setBannerList(result);
            }
        });
    }

    @Override
    public void getFeedCases(FeedCasesReq req) {
        load(new HomeInteractor.GetFeedCasesDataLoader(), req, new Setter<FeedCaseListResult>() {
            @Override
            public void set(FeedCaseListResult result) {
                getView().setFeedCases(result);
            }
        });
    }
}
