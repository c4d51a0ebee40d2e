/*
 * Stand-in for the X5 browser kernel (com.tencent.smtt), a renderer that is not rebuilt here: it
 * hands the calls that this project makes on to the platform's android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
