/*
 * Replacement for the banner carousel library (cece.com.bannerlib), which no registry serves: a
 * small working one written from this project's calls. It pages the given views inside the
 * RelativeLayout, with dots, turning by itself, and reports the tapped position.
 */
package cece.com.bannerlib;

/** Where the dots stand. */
public enum Mode {
    middle
}
