/*
 * Read-only view of the session state and page URLs. Factory.build returns the concrete AppState
 * held by the application object, so callers can reach its setters too.
 */
package com.brireno.moneyfeed.module.share;

import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.entity.responseE.UserVisitShopDtoResult;

public interface IAppState {
    String getToken();

    UserVisitShopDtoResult getVisitShop();

    String getHomeUrl();

    String getOrderUrl();

    String getMineUrl();

    String getHtmlDomain();

    class Factory {
        /**
         * Throws ClassCastException if getInstance returns an object that is not a MyApplication.
         */
        public static AppState build() {
     /*
      * 注意这里的强制转型：
      * 转型为本应用的Application类，得到全局的Application对象
     */
            return ((MyApplication) MyApplication.getInstance()).getAppState();
        }
    }
}
