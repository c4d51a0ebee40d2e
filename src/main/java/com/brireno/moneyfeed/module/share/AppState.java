/*
 * Mutable holder for the logged-in session token, the shop being visited, three tab page URLs and
 * the HTML domain that Common puts in front of page paths. Readers use IAppState, whose getters
 * are all overridden here. The setters exist only on this class, so writers need the AppState that
 * IAppState.Factory.build returns. Every field stays null until it is set.
 */
package com.brireno.moneyfeed.module.share;

import com.brireno.moneyfeed.entity.responseE.UserVisitShopDtoResult;

/*
* 当前登录用户信息状态
* 和用户访问的shop信息
* 全局使用
*/
public class AppState implements IAppState {


    private String token;
    private UserVisitShopDtoResult visitShop;
    private String homeUrl;
    private String orderUrl;
    private String mineUrl;
    private String htmlDomain;


    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public UserVisitShopDtoResult getVisitShop() {
        return visitShop;
    }

    public void setVisitShop(UserVisitShopDtoResult visitShop) {
        this.visitShop = visitShop;
    }

    @Override
    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    @Override
    public String getOrderUrl() {
        return orderUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    @Override
    public String getMineUrl() {
        return mineUrl;
    }

    public void setMineUrl(String mineUrl) {
        this.mineUrl = mineUrl;
    }

    @Override
    public String getHtmlDomain() {
        return htmlDomain;
    }

    public void setHtmlDomain(String htmlDomain) {
        this.htmlDomain = htmlDomain;
    }
}
