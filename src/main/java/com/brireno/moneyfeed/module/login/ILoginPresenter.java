/*
 * Steps the login screen requests in turn: an SMS code, the login with that code, the user cache,
 * then a chosen customer's cache and that customer's shop.
 */
package com.brireno.moneyfeed.module.login;

import com.brireno.moneyfeed.entity.requestE.LoginBySmscodeReq;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.entity.requestE.UserCustomerCacheReq;
import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface ILoginPresenter extends IPresenter<ILoginView> {
    void smsCode(SmsAuthCodeReq smsAuthCodeReq);

    void loginSmscode(LoginBySmscodeReq loginBySmscodeReq);

    void getUserCache();

    void getCustomerCache(UserCustomerCacheReq req);

    void getVisitShop(int shopId);

}
