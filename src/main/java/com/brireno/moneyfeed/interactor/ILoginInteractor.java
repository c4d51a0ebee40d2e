/*
 * Declares the login-related calls: SMS-code login, requesting an SMS auth code, reading the user
 * cache and the customer cache, and fetching a visited shop. Factory.build returns a new
 * LoginInteractor each time, and the DataLoader classes in LoginInteractor use that to reach these
 * methods.
 */
package com.brireno.moneyfeed.interactor;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.api.ApiResult;
import com.brireno.moneyfeed.entity.requestE.LoginBySmscodeReq;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.entity.requestE.UserCustomerCacheReq;
import com.brireno.moneyfeed.entity.responseE.ClientUserCacheDtoResult;
import com.brireno.moneyfeed.entity.responseE.LoginByPasswordResult;
import com.brireno.moneyfeed.entity.responseE.ShopResult;
import com.brireno.moneyfeed.entity.responseE.SmsResult;

import java.io.IOException;

public interface ILoginInteractor  {

    /**
     * This is the only method here that returns the whole ApiResult rather than its payload.
     */
    ApiResult<LoginByPasswordResult> loginSmscode(LoginBySmscodeReq loginBySmscodeReq) throws IOException, BizException;

    SmsResult smsCode(SmsAuthCodeReq verificationCodeReq) throws IOException, BizException;

    ClientUserCacheDtoResult getUserCache() throws IOException, BizException;

    ClientUserCacheDtoResult getCustomerCache(UserCustomerCacheReq userCustomerCacheReq) throws IOException, BizException;

    /**
     * shopId is a primitive int, so a null cannot be passed here directly.
     */
    ShopResult getVisitShop(int shopId) throws IOException, BizException;

    class Factory {
        public static ILoginInteractor build() {
            return new LoginInteractor();
        }
    }
}
