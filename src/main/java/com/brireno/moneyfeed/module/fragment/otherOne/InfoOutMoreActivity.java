/*
 * Shows a web page named by the "url" intent extra in an X5 web view, with a progress bar, a title
 * taken from the page, and a close icon. onCreate binds the views with ButterKnife and reads the
 * url. init then sets the user agent, the page and chrome clients and the "mfApp" JavaScript
 * bridge, and loads the address built by getHomeUrl, which adds a token and timestamp only for the
 * app's own domain. Through the bridge, the page can open login, the dialer, a fullscreen video
 * screen, a WeChat mini program or the bank payment app, read the network type, go back, or close
 * the screen. Bridge methods that change views or finish the activity post their work to the UI
 * thread with runOnUiThread.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.caller.BankABCCaller;
import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.module.fragment.otherVideo.DoVideoActivity;
import com.brireno.moneyfeed.module.login.LoginActivity;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.NetStates;
import com.brireno.moneyfeed.utils.StatusBarUtils;
import com.brireno.moneyfeed.utils.Tools;
import com.brireno.moneyfeed.utils.X5WebView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 信息外链
 */
public class InfoOutMoreActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Set up by initProgressBar with a maximum of 100, matching the percentage passed to
     * onProgressChanged.
     */
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.webView)
    X5WebView mWebView;
    /**
     * Raw address from the intent; stays null if the extra is missing, and getHomeUrl decides from
     * it whether a token is appended.
     */
    String url;
    @BindView(R.id.iv_closed)
    ImageView mIvClosed;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_out_more);
        StatusBarUtils.setYtfLightStatusBar(this);//设置沉浸式状态栏
        // Must run after setContentView and before initProgressBar and init, which use the bound
        // views.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }
        initProgressBar();
        init();

    }

    /**
     * Any exception from the superclass or the resource lookup is printed and swallowed, so a
     * configuration change cannot crash the screen here.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        try {
            super.onConfigurationChanged(config);
            if (InfoOutMoreActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
            } else if (InfoOutMoreActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED,
     * unlike the bridge's goBackByUser paths.
     */
    @OnClick(R.id.iv_closed)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_closed:
                finish();
                break;
        }
    }

    private void initProgressBar() {
        mProgressBar1.setMax(100);
        mProgressBar1.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
    }

    private void init() {
        initProgressBar();
        WebSettings webSettings = mWebView.getSettings();
        // Adds the app version and the "mfapp/infoOutMore" marker to the default agent, so the
        // page can tell from the User-Agent header which screen and version loaded it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " appversion/" + MyApplication.getVersionName(this) + " mfapp/infoOutMore");


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Tools.loadInPlaceOrOutside decides whether the address opens in this view or
                // elsewhere, and its boolean goes back to the web view as the override result.
                return Tools.loadInPlaceOrOutside(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // Hides the bar when the page finishes, as well as the 100 check in
                // onProgressChanged.
                if (mProgressBar1 != null) {
                    mProgressBar1.setVisibility(View.GONE);
                }

            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            // The fullscreen video view, the normal view it replaced, and the callback that
            // onHideCustomView uses to leave fullscreen.
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                //显示网页标题
                if (!TextUtils.isEmpty(s)) {
                    mTvTitle.setText(s);
                }

            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                //进度条加载
                if (mProgressBar1 != null) {
                    // The bar is shown on every update, then at 100 it is hidden and reset to 0,
                    // so the next navigation starts from an empty bar.
                    mProgressBar1.setVisibility(View.VISIBLE);
                    mProgressBar1.setProgress(newProgress);
                    if (newProgress == 100) {
                        mProgressBar1.setVisibility(View.GONE);
                        mProgressBar1.setProgress(0);
                    }
                }
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }

            //alert
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }


            @Override
            public void onHideCustomView() { // 退出全屏
                // The callback is told once and then cleared, so a second hide does not notify it
                // again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    // Puts the normal view back into the same parent that held the video view.
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }
        });
        mWebView.requestFocusFromTouch();//触摸焦点起作用
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);//取消越界回弹
        // Page scripts call this object as window.mfApp, and only its @JavascriptInterface methods
        // are reachable from the page.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "mfApp");

        // Runs last so the clients and the bridge are already set when the first page loads.
        loadUrl();

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        String str = "";
        // 拉起小程序的返回
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // Reads extMsg only when the response is the reply to launching a mini program.
            str = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
        }
    }

    /**
     * JavaScript bridge registered as "mfApp". Page scripts call it off the UI thread, so methods
     * that change views or finish the activity post to it.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void userLogin() {
            LoginActivity.toLogin(InfoOutMoreActivity.this);
        }

        @JavascriptInterface
        public void userLocation() {

        }

        @JavascriptInterface
        public void toTel(final String phone) {
            InfoOutMoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toTelPage(phone);
                }
            });
        }

        @JavascriptInterface
        public void doFullscreenVideo(String url, String title) {
            doFullscreenVideoPage(url, title);
        }

        @JavascriptInterface
        public void doAudio() {
            // Waits one second, then calls Zepto.doAudioCallback() in the page, so the page must
            // have a Zepto object with that function.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:Zepto.doAudioCallback()");
                }
            }, 1000);
        }

        @JavascriptInterface
        public void goBackByUser() {
            InfoOutMoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Same as the back key, but finishing here also reports RESULT_OK to the
                    // caller.
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        InfoOutMoreActivity.this.setResult(Activity.RESULT_OK);
                        InfoOutMoreActivity.this.finish();
                    }
                }
            });

        }

        @JavascriptInterface
        public void goBackByUserWithRefresh() {
            InfoOutMoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Finishes with RESULT_OK even if the web view has history to go back to.
                    InfoOutMoreActivity.this.setResult(Activity.RESULT_OK);
                    InfoOutMoreActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void closedPag() {
            InfoOutMoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Closes without setting a result.
                    InfoOutMoreActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void doPay(final String payInfo) {
            InfoOutMoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 5秒内只允许发起一次支付
                    if (System.currentTimeMillis() - exitTimePay > 5000) {
                        //启动中国农业银行的程序
                        if (BankABCCaller.isBankABCAvaiable(InfoOutMoreActivity.this)) {
                            // Hands the app package, a target activity name, the "pay" action and
                            // the page's payInfo to the bank app.
                            BankABCCaller.startBankABC(InfoOutMoreActivity.this, "com.brireno.moneyfeed", "com.brireno.moneyfeed.module.fragment.otherOne.InfoOutActivity", "pay", payInfo);
                        } else {
                            Toast.makeText(InfoOutMoreActivity.this, "没安装农行掌银，或已安装农行掌银版本不支持", Toast.LENGTH_LONG).show();
                        }
                        exitTimePay = System.currentTimeMillis();
                    } else {


                        // Kept in a field so the toast object lives with the bridge.
                        toastPay = Toast.makeText(InfoOutMoreActivity.this,
                                "5秒内不能连续发起支出.", Toast.LENGTH_SHORT);
                        toastPay.show();
                        return;


                    }
                }
            });

        }

        @JavascriptInterface
        public String getNetStates() {
            // The APN type is turned into a String by concatenating it with an empty string.
            return NetStates.getAPNType(InfoOutMoreActivity.this) + "";
        }

        @JavascriptInterface
        public void gotoWXLM(String path) {
            // Runs on the calling thread; gotoWXLaunchMini does not touch views.
            gotoWXLaunchMini(InfoOutMoreActivity.this, path);
        }

        @JavascriptInterface
        public void showInfoOutMore(String url) {
            InfoOutMoreActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        // Loads the given address as is, without getHomeUrl, so no token or
                        // timestamp is added.
                        mWebView.loadUrl(url);
                    }
                }
            });
        }

        /**
         * Shared by every doPay call, because only one bridge instance is registered.
         */
        private long exitTimePay;
        private Toast toastPay;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void loadUrl() {
        mWebView.loadUrl(getHomeUrl());
    }

    // 应用自身的页面：在地址的锚点之前拼接 token 和时间戳；其他地址原样打开，不带 token
    public String getHomeUrl() {
        // Addresses outside the app's domain are returned unchanged and carry no token.
        if (!Tools.isHtmlDomain(url)) {
            return url;
        }
        String token;
        // Prefers the token from the app state; if it is null, uses the "token" entry in the
        // "token" preferences file, or "" if that entry is absent.
        if (IAppState.Factory.build().getToken() == null) {
            token = getPreferenceString("token");
        } else {
            token = IAppState.Factory.build().getToken();
        }
        long timestamp = System.currentTimeMillis();
        // The query goes before the anchor. For example, "page?a=1#/x" with token T and time 123
        // becomes "page?a=1&token=T&t=123#/x". A '#' or '?' at position 0 is not treated as a
        // separator, because the checks use > 0.
        if (url.indexOf("#") > 0) {
            String head = url.substring(0, url.indexOf("#"));
            String hash = url.substring(url.indexOf("#"));
            if (head.indexOf("?") > 0) {
                return head + "&token=" + token + "&t=" + timestamp + hash;
            } else {
                return head + "?token=" + token + "&t=" + timestamp + hash;
            }
        } else {
            if (url.indexOf("?") > 0) {
                return url + "&token=" + token + "&t=" + timestamp;
            } else {
                return url + "?token=" + token + "&t=" + timestamp;
            }
        }
    }


    public void toTelPage(String phone) {
        // Null or empty numbers show a toast instead of opening the dialer.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "电话号码为空,无法拨打电话.", Toast.LENGTH_SHORT).show();
        } else {
            callPhoneDial(phone);
        }

    }

    public void doFullscreenVideoPage(String url, String title) {
        // DoVideoActivity receives the video address and title as the "url" and "title" extras.
        Intent intent = new Intent(this, DoVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    /**
     * 跳转到拨号的界面，同时传递电话号码
     */
    public void callPhoneDial(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }

    /**
     * 直接拨打电话
     */
    public void callPhoneCall(String phone) {
        // ACTION_CALL places the call directly, and Android requires the CALL_PHONE permission for
        // it.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        startActivity(callIntent);
    }


    // 返回键优先回退网页历史记录
    @Override
    public void onBackPressed() {


        // Back first steps through the web view's history and closes the screen only when there is
        // none left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }


    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before super.onDestroy to release its resources while the
            // activity still exists.
            mWebView.destroy();
        }
        super.onDestroy();
    }


    /**
     *
     * @param key 获取偏好项
     * @return
     */
    public String getPreferenceString(String key) {
        // The preferences file is named "token". A missing key returns an empty string, never
        // null.
        SharedPreferences prefs = this.getSharedPreferences("token", MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public void gotoWXLaunchMini(Context context, String path){
        // A new API object is created on each call. The request opens the given path in the
        // release build of the mini program.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  // 小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }
}
