/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method returns a Call
 * wrapping a ResponseData envelope that the caller executes (for example through
 * AppBaseInteractor.execute, which unwraps it). Relative paths resolve against the base URL of the
 * Retrofit instance, while the two version lookups use absolute URLs that Retrofit sends as-is.
 * The nested Factory creates one shared implementation lazily through Helpers.apiHelper() and
 * hands it to every caller.
 */
package com.brireno.moneyfeed.api;

import com.brireno.moneyfeed.base.Helpers;
import com.brireno.moneyfeed.entity.VersionDataForJson;
import com.brireno.moneyfeed.entity.requestE.LoginBySmscodeReq;
import com.brireno.moneyfeed.entity.requestE.SmsAuthCodeReq;
import com.brireno.moneyfeed.entity.requestE.UserCustomerCacheReq;
import com.brireno.moneyfeed.entity.responseE.BannerListResult;
import com.brireno.moneyfeed.entity.responseE.ClientUserCacheDtoResult;
import com.brireno.moneyfeed.entity.responseE.FeedCaseListResult;
import com.brireno.moneyfeed.entity.responseE.LoginByPasswordResult;
import com.brireno.moneyfeed.entity.responseE.ShopResult;
import com.brireno.moneyfeed.entity.responseE.SmsResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsFlashPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradeNewsPagesResult;
import com.brireno.moneyfeed.entity.responseE.TradePigPriceRecordsResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {


    /**
     * Posts the request object as the body, serialized by the Retrofit converter the API helper
     * configured.
     */
    @POST("api/app/sms/code")
    Call<ResponseData<SmsResult>> smsCode(@Body SmsAuthCodeReq smsAuthCodeReq);

    /**
     * Logging in by SMS code reuses the LoginByPasswordResult response type.
     */
    @POST("api/app/login/smscode")
    Call<ResponseData<LoginByPasswordResult>> loginSmscode(@Body LoginBySmscodeReq loginBySmscodeReq);

    /**
     * 首页轮播图
     * @return
     */
    @GET("api/app/banner/list")
    Call<ResponseData<BannerListResult>> getBannerList();

    /**
     * 资讯列表
     * @param flash
     * @param page
     * @param pageSize
     * @param category
     * @param pubTime
     * @return
     */
    @GET("api/app/3rdparty/trade/collection/news")
    Call<ResponseData<TradeNewsPagesResult>> getCollectionNews(@Query("flash") boolean flash, @Query("page") Integer page, @Query("pageSize") Integer pageSize,
                                                               @Query("category") String category, @Query("pubTime") String pubTime);

    /**
     * 首页快讯列表
     * @param page
     * @param pageSize
     * @return
     */
    @GET("api/app/3rdparty/trade/collection/newsflash")
    Call<ResponseData<TradeNewsFlashPagesResult>> getCollectionNewsFlash(@Query("page") Integer page, @Query("pageSize") Integer pageSize);


    /**
     * 首页猪价走势
     * @param province
     * @param city
     * @param beginDate
     * @param endDate
     * @return
     */
    @GET("api/app/3rdparty/trade/collection/pigprices")
    Call<ResponseData<TradePigPriceRecordsResult>> getCollectionPigprices(@Query("province") String province , @Query("city") String city , @Query("beginDate") String beginDate, @Query("endDate") String endDate);


    /**
     * 获取当前登录用户的缓存信息
     * @return
     */
    @GET("api/app/curr/user/cache")
    Call<ResponseData<ClientUserCacheDtoResult>> getUserCache();


    /**
     * 获取案例列表
     * @return
     * @param caseType
     * @param shopId
     * @param shopBrand
     * @param page
     * @param pageSize
     */
    @GET("api/app/pc/feedCase/feedCases")
    Call<ResponseData<FeedCaseListResult>> getFeedCases(@Query("caseType") String caseType, @Query("shopId") long shopId, @Query("keyword") String shopBrand , @Query("page") Integer page, @Query("pageSize") Integer pageSize);



    /**
     * 线上获取最新版本信息
     * @return
     */
    @GET("https://static.example/moneyfeed-app/ver-moneyfeed-android-pad.json")
    Call<ResponseData<VersionDataForJson>> getVesionProduction();

    /**
     * uat获取最新版本信息
     * @return
     */
    @GET("https://uat-static.example/moneyfeed-app/ver-moneyfeed-android-pad.json")
    Call<ResponseData<VersionDataForJson>> getVesionUAT();

    /**
     * 我访问谁
     * @return
     */
    @GET("api/app/user/visit/shop")
    Call<ResponseData<ShopResult>> getVisitShop(@Query("shopId") Integer id);


    /**
     * 当前登录用户在缓存里面的数据
     */
    @POST("api/app/user/customer/cache")
    Call<ResponseData<ClientUserCacheDtoResult>> getCustomerCache(@Body UserCustomerCacheReq userCustomerCacheReq);

    /**
     * Lazily creates and caches the single ApiService implementation; build() and getInstance()
     * return the same object.
     */
    class Factory {

        /**
         * volatile so that a thread reading a non-null value also sees a fully built service under
         * the double-checked locking below.
         */
        private static volatile ApiService instance;

        public static ApiService build() {
            return Factory.getInstance();
        }

        public static ApiService getInstance() {
            // The unlocked first check skips synchronization once the instance exists.
            if (instance == null) {
                synchronized (Factory.class) {
                    // Checked again under the lock because another thread may have created the
                    // instance while this one waited.
                    if (instance == null) {
                        instance = Helpers.apiHelper().createApiService(ApiService.class);
                    }
                }
            }
            return instance;
        }
    }

}
