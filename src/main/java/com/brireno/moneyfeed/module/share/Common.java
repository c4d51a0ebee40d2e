/*
 * App-wide constants: identifiers for the app and WeChat, push keys for each environment, Android
 * callback targets given as activity class names, case type codes, and the full addresses of H5
 * pages. Each page URL joins the HTML domain from the global AppState to a fixed path. The market
 * and offer pages also carry query parameters that mark them as opened from the home page with
 * login set.
 */
package com.brireno.moneyfeed.module.share;

/**
 * The URL constants are computed once, when this class is first initialized, so setHtmlDomain must
 * run before that. A domain that is still null then gives strings such as "null/help/index.html",
 * and later changes to the domain are not seen.
 */
public class Common {

    //移动端appId
    public static final String appID = "com.brireno.moneyfeed";
    //webchat appID
    public static final String WXAppId = "WX_APP_ID_PLACEHOLDER";
    //微信原始id,用于唤起小程序
    public static final String WXLaunchMini = "WX_MINI_PROGRAM_ID_PLACEHOLDER";
    //pushKey
    //测试环境
    public static final String PUSHKEY_TEST = "PUSHKEY_TEST_PLACEHOLDER";
    //uat环境
    public static final String PUSHKEY_UAT = "PUSHKEY_UAT_PLACEHOLDER";
    //开发环境
    public static final String PUSHKEY_DEV = "PUSHKEY_DEV_PLACEHOLDER";
    //正式pushkey
    public static final String PUSHKEY_FORMAL = "PUSHKEY_FORMAL_PLACEHOLDER";

    //回退类型 android 使用1
    public static final int callBackWhitWebView = 1;
    //跳转子tab
    public static final String callbackIDHomeActivity = "com.brireno.moneyfeed.module.main.HomeActivity";
    //跳转info子tab
    public static final String callbackIDInfoOutActivity= "com.brireno.moneyfeed.module.fragment.otherOne.InfoOutActivity";
    //跳转到客户列表-待审核tab
    public static final String check_index_page = IAppState.Factory.build().getHtmlDomain()+"/mine/check/index.html";
    //跳转到交易列表
    public static final String payList_index_page = IAppState.Factory.build().getHtmlDomain()+"/mine/payList/index.html";
    //跳转到商户列表
    public static final String merchants_index_page = IAppState.Factory.build().getHtmlDomain()+"/home/merchants/index.html";
    //跳转到商品列表
    public static final String goods_page = IAppState.Factory.build().getHtmlDomain()+"/goods/index.html";
    //跳转消息列表
    public static final String msg_page = IAppState.Factory.build().getHtmlDomain()+"/mine/msg.html";
    //从首页进入活动详情
    public static final String banner_details_page = IAppState.Factory.build().getHtmlDomain()+"/banner/details.html";
    //跳转到我的授信额度
    public static final String creditLimit_index_page = IAppState.Factory.build().getHtmlDomain()+"/mine/creditLimit/index.html";
    //跳转到行情列表
    public static final String market_page = IAppState.Factory.build().getHtmlDomain()+"/home/market/news/list.html?comeFrom=homepage&login=1";
    //跳转到报价动态
    public static final String offer_price_trend_page = IAppState.Factory.build().getHtmlDomain()+"/home/offer/price-trend.html?comeFrom=homepage&login=1";
    //跳转到案例列表
    public static final String case_index_page = IAppState.Factory.build().getHtmlDomain()+"/home/case/index.html";
    //跳转到买卖市场
    public static final String sale_index_page = IAppState.Factory.build().getHtmlDomain()+"/home/buy-sale/index.html";

    //caseType
    public static final String caseTypeC = "COMPANY";
    /**
     * The two case type codes defined here, COMPANY and PLATFORM.
     */
    public static final String caseTypeP = "PLATFORM";

    /**
     * caseDetailPage below ends with "id=", so a case id must be appended to it. For example,
     * caseDetailPage + 42 gives a URL ending in case-detail.html?id=42.
     */
    public static final String shop_goodspage = IAppState.Factory.build().getHtmlDomain()+"/shop/goods.html";

    //案例详情
    public static final String caseDetailPage = IAppState.Factory.build().getHtmlDomain()+"/home/case/case-detail.html?id=";
    //帮助页面
    public static final String help_url = IAppState.Factory.build().getHtmlDomain()+"/help/index.html";
}
