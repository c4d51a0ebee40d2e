/*
 * Replacement for the banner carousel library (cece.com.bannerlib), which no registry serves: a
 * small working one written from this project's calls. It pages the given views inside the
 * RelativeLayout, with dots, turning by itself, and reports the tapped position.
 */
package cece.com.bannerlib.config;

public class CirculationModeOptions {

    public boolean autoCirculation;
    public boolean repeat;

    /** Turns to the next page every three seconds. */
    public CirculationModeOptions setAutoCirculation(boolean autoCirculation) {
        this.autoCirculation = autoCirculation;
        return this;
    }

    /** Goes on from the last page to the first; else turning stops at the last page. */
    public CirculationModeOptions setRepeat(boolean repeat) {
        this.repeat = repeat;
        return this;
    }
}
