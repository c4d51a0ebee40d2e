/*
 * Receives the version-check result; null means the check failed.
 */
package com.brireno.moneyfeed.module.guide;

import com.brireno.moneyfeed.entity.VersionDataForJson;
import com.rarvinw.app.basic.androidboot.mvp.IView;

public interface IGuideView extends IView {
    void setVersionDataForJson(VersionDataForJson data);
}
