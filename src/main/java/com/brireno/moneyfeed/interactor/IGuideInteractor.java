/*
 * Declares the version-check contract for two environments, production and UAT. Both return
 * VersionDataForJson or throw IOException or BizException. Factory.build returns a new
 * GuideInteractor on each call.
 */
package com.brireno.moneyfeed.interactor;

import com.brireno.moneyfeed.BizException;
import com.brireno.moneyfeed.entity.VersionDataForJson;
import com.rarvinw.app.basic.androidboot.mvp.IInteractor;

import java.io.IOException;

public interface IGuideInteractor extends IInteractor {


    /**
     * Implementations may ignore versionCode, as GuideInteractor does.
     */
    VersionDataForJson CheckUpdateProduction(String versionCode) throws IOException, BizException;

    VersionDataForJson CheckUpdateUAT(String versionCode) throws IOException, BizException;

    class Factory {
        public static IGuideInteractor build() {
            return new GuideInteractor();
        }
    }
}
