/*
 * Runs the splash screen's version check against either the production or the UAT endpoint. Each
 * public method builds a DataLoader whose loadDataFromNetwork calls the matching IGuideInteractor
 * method, wraps it with the version code in a RefreshDataRunnable and hands that to loadData. The
 * outcome goes to the view through setVersionDataForJson: the parsed VersionDataForJson on
 * success, null on error.
 */
package com.brireno.moneyfeed.module.guide;

import com.brireno.moneyfeed.api.ApiResult;
import com.brireno.moneyfeed.base.AppBasePresenter;
import com.brireno.moneyfeed.base.DataLoader;
import com.brireno.moneyfeed.base.RefreshDataRunnable;
import com.brireno.moneyfeed.entity.VersionDataForJson;
import com.brireno.moneyfeed.interactor.IGuideInteractor;

public class GuidePresenter extends AppBasePresenter<IGuideView> implements IGuidePresenter {
    private static final String TAG = "GuidePresenter";


    public GuidePresenter() {
    }

    /**
     * loadDataFromNetwork receives the version code given to RefreshDataRunnable and builds a
     * fresh interactor through its Factory on each call.
     */
    public static class CheckUpdateProductionLoader extends DataLoader<String, VersionDataForJson, ApiResult<String>> {
        @Override
        public VersionDataForJson loadDataFromNetwork(String versionCode) throws Throwable {
            return IGuideInteractor.Factory.build().CheckUpdateProduction(versionCode);
        }
    }

    @Override
    public void checkUpdateProduction(String versionCode) {
        CheckUpdateProductionLoader loader = new CheckUpdateProductionLoader();
        loadData(new RefreshDataRunnable<String, VersionDataForJson>(this, loader, versionCode) {
            @Override
            public void onPreCall() {
                // The flag is set before the base onPreCall runs, so the base handling already
                // sees it.
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(VersionDataForJson result) {
                // Base success handling runs first, then the view receives the result, which may
                // itself be null.
                super.onSuccess(result);
                getView().setVersionDataForJson(result);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Null tells GuideActivity to skip any update prompt and continue to the home
                // screen.
                getView().setVersionDataForJson(null);
            }
        });

    }

    /**
     * Same as CheckUpdateProductionLoader except that it calls the UAT interactor method.
     */
    public static class CheckUpdateUATLoader extends DataLoader<String, VersionDataForJson, ApiResult<String>> {
        @Override
        public VersionDataForJson loadDataFromNetwork(String versionCode) throws Throwable {
            return IGuideInteractor.Factory.build().CheckUpdateUAT(versionCode);
        }
    }

    @Override
    public void checkUpdateUAT(String versionCode) {

        // Mirrors checkUpdateProduction step for step; only the loader differs.
        CheckUpdateUATLoader loader = new CheckUpdateUATLoader();
        loadData(new RefreshDataRunnable<String, VersionDataForJson>(this, loader, versionCode) {
            @Override
            public void onPreCall() {
                setStartTask(false);
                super.onPreCall();
            }

            @Override
            public void onSuccess(VersionDataForJson result) {
                super.onSuccess(result);
                getView().setVersionDataForJson(result);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().setVersionDataForJson(null);
            }
        });
    }
}
