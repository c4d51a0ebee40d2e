/*
 * Implements the login calls against ApiService and exposes each one as a DataLoader subclass.
 * Each loader builds a fresh LoginInteractor via ILoginInteractor.Factory and forwards its single
 * input to the matching method. That method builds its own ApiService and runs the call through
 * the inherited execute. No state is kept between calls, so loaders can be created and used
 * independently.
 */
package com.brireno.moneyfeed.interactor;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.api.ApiResult;
import com.brireno.moneyfeed.api.ApiService;
import com.brireno.moneyfeed.base.AppBaseInteractor;
import com.brireno.moneyfeed.base.DataLoader;
import com.brireno.moneyfeed.entity.requestE.LoginBySmscodeReq;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.entity.requestE.UserCustomerCacheReq;
import com.brireno.moneyfeed.entity.responseE.ClientUserCacheDtoResult;
import com.brireno.moneyfeed.entity.responseE.LoginByPasswordResult;
import com.brireno.moneyfeed.entity.responseE.ShopResult;
import com.brireno.moneyfeed.entity.responseE.SmsResult;

import java.io.IOException;

public class LoginInteractor extends AppBaseInteractor implements ILoginInteractor {

    public LoginInteractor() {

    }

    /**
     * Both the result type and the third type argument are ApiResult<LoginByPasswordResult>,
     * because loginSmscode hands back the wrapper itself.
     */
    public static class LoginSmscodeDataLoader extends DataLoader<LoginBySmscodeReq, ApiResult<LoginByPasswordResult>, ApiResult<LoginByPasswordResult>> {

        @Override
        public ApiResult<LoginByPasswordResult> loadDataFromNetwork(LoginBySmscodeReq loginBySmscodeReq) throws Throwable {
            return ILoginInteractor.Factory.build().loginSmscode(loginBySmscodeReq);
        }
    }

    public static class SmsCodeDataLoader extends DataLoader<SmsAuthCodeReq, SmsResult, ApiResult<SmsResult>> {

        @Override
        public SmsResult loadDataFromNetwork(SmsAuthCodeReq verificationCodeReq) throws Throwable {
            return ILoginInteractor.Factory.build().smsCode(verificationCodeReq);
        }
    }

    /**
     * The String input is ignored because getUserCache takes no request.
     */
    public static class GetUserCacheDataLoader extends DataLoader<String, ClientUserCacheDtoResult, ApiResult<ClientUserCacheDtoResult>> {

        @Override
        public ClientUserCacheDtoResult loadDataFromNetwork(String unused) throws Throwable {
            return ILoginInteractor.Factory.build().getUserCache();
        }
    }

    public static class GetCustomerCacheDataLoader extends DataLoader<UserCustomerCacheReq, ClientUserCacheDtoResult, ApiResult<ClientUserCacheDtoResult>> {

        @Override
        public ClientUserCacheDtoResult loadDataFromNetwork(UserCustomerCacheReq userCustomerCacheReq) throws Throwable {
            return ILoginInteractor.Factory.build().getCustomerCache(userCustomerCacheReq);
        }
    }

    /**
     * Takes a boxed Integer as input and relies on unboxing into getVisitShop's int parameter.
     */
    public static class GetVisitShopDataLoader extends DataLoader<Integer, ShopResult, ApiResult<ShopResult>> {

        @Override
        public ShopResult loadDataFromNetwork(Integer shopId) throws Throwable {
            // Auto-unboxing throws NullPointerException if shopId is null, before any request is
            // sent.
            return ILoginInteractor.Factory.build().getVisitShop(shopId);
        }
    }

    @Override
    public ApiResult<LoginByPasswordResult> loginSmscode(LoginBySmscodeReq loginBySmscodeReq) throws IOException, BizException {
        // Returns execute's result without calling getData(), so the caller receives the ApiResult
        // wrapper and must unwrap it itself.
        return execute(ApiService.Factory.build().loginSmscode(loginBySmscodeReq));
    }

    @Override
    public SmsResult smsCode(SmsAuthCodeReq verificationCodeReq) throws IOException, BizException {
        // Sends the request object whole to ApiService, unlike HomeInteractor, which splits
        // requests into fields.
        return execute(ApiService.Factory.build().smsCode(verificationCodeReq)).getData();
    }

    @Override
    public ClientUserCacheDtoResult getUserCache() throws IOException, BizException {
        // Takes no input, so the request carries nothing from the caller.
        return execute(ApiService.Factory.build().getUserCache()).getData();
    }

    @Override
    public ClientUserCacheDtoResult getCustomerCache(UserCustomerCacheReq userCustomerCacheReq) throws IOException, BizException {
        // Returns the same ClientUserCacheDtoResult type as getUserCache, but the request is
        // driven by the given UserCustomerCacheReq.
        return execute(ApiService.Factory.build().getCustomerCache(userCustomerCacheReq)).getData();
    }

    @Override
    public ShopResult getVisitShop(int shopId) throws IOException, BizException {
        // Forwards shopId as is; no range or validity check happens here.
        return execute(ApiService.Factory.build().getVisitShop(shopId)).getData();
    }

}
