/*
 * Stand-in for the X5 browser kernel (com.tencent.smtt), a renderer that is not rebuilt here: it
 * hands the calls that this project makes on to the platform's android.webkit.WebView.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Told when the page's full-screen view is closed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
