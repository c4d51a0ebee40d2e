/*
 * Replacement for the banner carousel library (cece.com.bannerlib), which no registry serves: a
 * small working one written from this project's calls. It pages the given views inside the
 * RelativeLayout, with dots, turning by itself, and reports the tapped position.
 */
package cece.com.bannerlib.config;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import cece.com.bannerlib.callback.OnItemViewClickListener;

import java.util.List;

public class BannerBuilder {

    public final Context context;
    public List<View> banList;
    public boolean notInterceptTouch;
    public RelativeLayout relativeLayout;
    public OnItemViewClickListener onItemViewClickListener;
    public DotOptions dotOptions = new DotOptions();
    public CirculationModeOptions circulationModeOptions = new CirculationModeOptions();

    public BannerBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public BannerBuilder setBanList(List banList) {
        this.banList = banList;
        return this;
    }

    /** Keeps the parents from taking the pager's swipes. */
    public BannerBuilder setNotInterceptTouch(boolean notInterceptTouch) {
        this.notInterceptTouch = notInterceptTouch;
        return this;
    }

    public BannerBuilder setRelativeLayout(RelativeLayout relativeLayout) {
        this.relativeLayout = relativeLayout;
        return this;
    }

    public BannerBuilder setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
        return this;
    }

    public BannerBuilder setDotOptions(DotOptions dotOptions) {
        this.dotOptions = dotOptions;
        return this;
    }

    public BannerBuilder setCirculationModeOptions(CirculationModeOptions circulationModeOptions) {
        this.circulationModeOptions = circulationModeOptions;
        return this;
    }
}
