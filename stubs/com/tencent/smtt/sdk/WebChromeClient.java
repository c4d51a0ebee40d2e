/*
 * Stand-in for the X5 browser kernel (com.tencent.smtt), a renderer that is not rebuilt here: it
 * hands the calls that this project makes on to the platform's android.webkit.WebView.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    /** False lets the browser show its own dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public void onHideCustomView() {
    }
}
