/*
 * Fetches app version data from either the production or the UAT endpoint. Each check builds a new
 * ApiService through ApiService.Factory, runs the call through the inherited execute, and returns
 * only the payload from getData(). Failures surface as the declared IOException or BizException.
 */
package com.brireno.moneyfeed.interactor;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.api.ApiService;
import com.brireno.moneyfeed.base.AppBaseInteractor;
import com.brireno.moneyfeed.entity.VersionDataForJson;

import java.io.IOException;

/**
 * Splash 的业务类实现
 */
public class GuideInteractor extends AppBaseInteractor implements IGuideInteractor {
    private static final String TAG = "SplashInteractor";

    /**
     * The versionCode argument is never read; the endpoint comes only from getVesionProduction on
     * a freshly built ApiService.
     */
    @Override
    public VersionDataForJson CheckUpdateProduction( String versionCode) throws IOException, BizException {
        ApiService service = ApiService.Factory.build();

        return execute(service.getVesionProduction()).getData();
    }

    @Override
    public VersionDataForJson CheckUpdateUAT( String versionCode) throws IOException, BizException {
        ApiService service = ApiService.Factory.build();
                // Follows the same path as CheckUpdateProduction and differs only in calling
                // getVesionUAT.
                return execute(service.getVesionUAT()).getData();
    }
}
