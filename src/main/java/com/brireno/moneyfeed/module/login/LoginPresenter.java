/*
 * Drives the login screen's network calls and routes each outcome back to the view. Every method
 * creates a `LoginInteractor` loader and hands it, with its request, to `loadData`. The request is
 * wrapped in a `LoadDataRunnable` whose overridden callbacks call into `ILoginView`. Most methods
 * override `onPreCall` to call `setStartTask(false)` after the base behaviour. On failure, most of
 * them hide the loading view and then report a method-specific error. Because the callbacks call
 * `getView()`, a view must still be attached when results arrive.
 */
package com.brireno.moneyfeed.module.login;

import com.brireno.moneyfeed.api.ApiResult;
import com.brireno.moneyfeed.base.AppBasePresenter;
import com.brireno.moneyfeed.base.LoadDataRunnable;
import com.brireno.moneyfeed.entity.requestE.LoginBySmscodeReq;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.entity.requestE.UserCustomerCacheReq;
import com.brireno.moneyfeed.entity.responseE.ClientUserCacheDtoResult;
import com.brireno.moneyfeed.entity.responseE.LoginByPasswordResult;
import com.brireno.moneyfeed.entity.responseE.ShopResult;
import com.brireno.moneyfeed.entity.responseE.SmsResult;
import com.brireno.moneyfeed.interactor.LoginInteractor;

public class LoginPresenter extends AppBasePresenter<ILoginView> implements ILoginPresenter {
  private static final String TAG = "LoginPresenter";

  @Override
  public void loginSmscode(LoginBySmscodeReq req) {
    // The loading view is shown before the request is queued. Only `onError` below hides it;
    // `onSuccess` leaves it showing.
    getView().showLoadingView(true);
    LoginInteractor.LoginSmscodeDataLoader loader = new LoginInteractor.LoginSmscodeDataLoader();
    loadData(new LoadDataRunnable<LoginBySmscodeReq, ApiResult<LoginByPasswordResult>>(this,
        loader, req) {
      @Override
      public void onPreCall() {
        super.onPreCall();
        // Called after `super.onPreCall()` so that this setting is applied last.
        setStartTask(false);
      }

      @Override
      public void onSuccess(ApiResult<LoginByPasswordResult> data) {
        super.onSuccess(data);
        // The session token comes from the response headers under the key "TOKEN", not from the
        // response body.
        getView().loginSuccess(data.getData(), data.getHeaders().get("TOKEN"));
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        getView().showLoadingView(false);
      }
    });
  }

  @Override
  public void smsCode(SmsAuthCodeReq req) {
    // Unlike the other methods, this one does not override `onPreCall` and never touches the
    // loading view. A failure reaches the view only through `codeError`.
    LoginInteractor.SmsCodeDataLoader loader = new LoginInteractor.SmsCodeDataLoader();
    loadData(new LoadDataRunnable<SmsAuthCodeReq, SmsResult>(this, loader, req) {

      @Override
      public void onSuccess(SmsResult data) {
        super.onSuccess(data);
        getView().codeSuccess(data);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        getView().codeError();
      }
    });
  }

  @Override
  public void getUserCache() {
    LoginInteractor.GetUserCacheDataLoader loader =
        new LoginInteractor.GetUserCacheDataLoader();
    // This loader takes no input, so an empty string fills the request slot of the `String` type
    // parameter.
    loadData(new LoadDataRunnable<String, ClientUserCacheDtoResult>(this, loader, "") {
      @Override
      public void onPreCall() {
        super.onPreCall();
        setStartTask(false);
      }

      @Override
      public void onSuccess(ClientUserCacheDtoResult data) {
        super.onSuccess(data);
        getView().getUserCacheSuccess(data);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        // Hides the loading view even though this method never shows it itself, then reports the
        // cache failure.
        getView().showLoadingView(false);
        getView().getUserCacheError();
      }
    });
  }

  @Override
  public void getCustomerCache(UserCustomerCacheReq req) {
    LoginInteractor.GetCustomerCacheDataLoader loader =
        new LoginInteractor.GetCustomerCacheDataLoader();
    loadData(new LoadDataRunnable<UserCustomerCacheReq, ClientUserCacheDtoResult>(this, loader, req) {
      @Override
      public void onPreCall() {
        super.onPreCall();
        setStartTask(false);
      }

      @Override
      public void onSuccess(ClientUserCacheDtoResult data) {
        super.onSuccess(data);
        getView().getCustomerCacheSuccess(data);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        getView().showLoadingView(false);
        // Same order as in `getUserCache`: hide the loading view first, then report the error.
        getView().getCustomerCacheError();
      }
    });
  }

  @Override
  public void getVisitShop(int id) {
    LoginInteractor.GetVisitShopDataLoader loader =
        new LoginInteractor.GetVisitShopDataLoader();
    // The `int` shop id is autoboxed to `Integer` to match the runnable's request type.
    loadData(new LoadDataRunnable<Integer, ShopResult>(this, loader, id) {
      @Override
      public void onPreCall() {
        super.onPreCall();
        setStartTask(false);
      }

      @Override
      public void onSuccess(ShopResult data) {
        super.onSuccess(data);
        getView().getVisitShopSuccess(data);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        getView().showLoadingView(false);
        getView().getVisitShopError();
      }
    });
  }


}
