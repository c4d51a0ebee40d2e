/*
 * Splash-screen version checks, one per server environment, each taking the installed version code
 * as text.
 */
package com.brireno.moneyfeed.module.guide;

import com.rarvinw.app.basic.androidboot.mvp.IPresenter;

public interface IGuidePresenter extends IPresenter<IGuideView> {

    void checkUpdateProduction(String versionCode);

    void checkUpdateUAT(String versionCode);
}
