/*
 * Replacement for the banner carousel library (cece.com.bannerlib), which no registry serves: a
 * small working one written from this project's calls. It pages the given views inside the
 * RelativeLayout, with dots, turning by itself, and reports the tapped position.
 */
package cece.com.bannerlib.config;

import cece.com.bannerlib.Mode;

public class DotOptions {

    public boolean showDot;
    public Mode mode = Mode.middle;
    public int dotSize = 10;

    public DotOptions setShowDot(boolean showDot) {
        this.showDot = showDot;
        return this;
    }

    public DotOptions setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public DotOptions setDotSize(int dotSize) {
        this.dotSize = dotSize;
        return this;
    }
}
