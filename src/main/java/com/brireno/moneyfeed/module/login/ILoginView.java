/*
 * Presenter callbacks for the login steps: loginSuccess with the token, codeSuccess and codeError
 * for the SMS request, and success and error pairs for the user cache, customer cache and visit
 * shop lookups.
 */
package com.brireno.moneyfeed.module.login;

import com.brireno.moneyfeed.entity.responseE.ClientUserCacheDtoResult;
import com.brireno.moneyfeed.entity.responseE.LoginByPasswordResult;
import com.brireno.moneyfeed.entity.responseE.ShopResult;
import com.brireno.moneyfeed.entity.responseE.SmsResult;
import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface ILoginView extends IView {

    void loginSuccess(LoginByPasswordResult result,String token);

    void codeError();

    void codeSuccess(SmsResult result);

    void getUserCacheSuccess(ClientUserCacheDtoResult result);
    void getUserCacheError();

    void getCustomerCacheSuccess(ClientUserCacheDtoResult result);
    void getCustomerCacheError();

    void getVisitShopSuccess(ShopResult result);
    void getVisitShopError();

}
