/*
 * Shows one web page inside the app and lets its script drive native actions. onCreate reads the
 * address from the intent, sets up progress and title handling, and registers an AndroidtoJs
 * instance under the name mfApp. It then loads the address from getHomeUrl, which adds a login
 * token only for the app's own pages. Links followed inside the page go through
 * Tools.loadInPlaceOrOutside, so only the app's own addresses stay in this view. Back presses walk
 * the page history before the screen closes.
 */
package com.brireno.moneyfeed.module.fragment.otherOne;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.caller.BankABCCaller;
import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.base.AppBaseActivity;
import com.brireno.moneyfeed.module.fragment.otherVideo.DoVideoActivity;
import com.brireno.moneyfeed.module.login.LoginActivity;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.NetStates;
import com.brireno.moneyfeed.utils.Tools;
import com.brireno.moneyfeed.utils.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 信息外链: the page of the extra "url", with the same "mfApp" bridge as InfoOutMoreActivity.
 */
public class InfoOutActivity extends AppBaseActivity<IInfoOutPresenter> implements IInfoOutView {

    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.iv_closed)
    ImageView mIvClosed;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Address from the intent's "url" extra; it is read in onCreate and used by getHomeUrl, so
     * getHomeUrl must not run before that.
     */
    String url;

    /**
     * Time of the last accepted payment request, in epoch milliseconds; it starts at zero, so the
     * first request always passes the 5-second check.
     */
    private long exitTimePay;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_info_out_more);
    }

    @Override
    protected IInfoOutPresenter initPresenter() {
        return new InfoOutPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        mProgressBar1.setMax(100);
        mProgressBar1.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));

        WebSettings webSettings = mWebView.getSettings();
        // Pages see the app version and the marker mfapp/infoOut appended to the system user
        // agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " appversion/" + MyApplication.getVersionName(this) + " mfapp/infoOut");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Tools.loadInPlaceOrOutside(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                // Hides the bar even if the last progress callback did not report 100.
                mProgressBar1.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                if (!TextUtils.isEmpty(s)) {
                    mTvTitle.setText(s);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                mProgressBar1.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                // At 100 the bar is hidden and reset to 0, so the next navigation starts from an
                // empty bar; a value of 40 shows the bar 40 percent full.
                mProgressBar1.setProgress(newProgress == 100 ? 0 : newProgress);
            }
        });
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Page script calls the AndroidtoJs methods through the global name mfApp.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "mfApp");
        mWebView.loadUrl(getHomeUrl());
    }

    @OnClick(R.id.iv_closed)
    public void onViewClicked(View view) {
        closed();
    }

    // 应用自身的页面：在地址的锚点之前拼接 token 和时间戳；其他地址原样打开，不带 token
    public String getHomeUrl() {
        if (!Tools.isHtmlDomain(url)) {
            return url;
        }
        // The token held in app state wins; the stored preference "token" is read only when that
        // is null.
        String token = IAppState.Factory.build().getToken();
        if (token == null) {
            token = getPreferenceString("token");
        }
        // Example: an own-page address ending /a?x=1#top becomes /a?x=1&token=T&t=NOW#top, and one
        // ending /a becomes /a?token=T&t=NOW. A '#' at position 0 counts as no anchor, because
        // only an index above 0 splits the address.
        int hash = url.indexOf("#") > 0 ? url.indexOf("#") : url.length();
        String head = url.substring(0, hash);
        return head + (head.indexOf("?") > 0 ? "&" : "?") + "token=" + token + "&t=" + System.currentTimeMillis() + url.substring(hash);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; the activity finishes only when there is no
        // history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Methods here are callable from page script through mfApp. Bridge calls arrive off the main
     * thread, which is why the ones that change views or windows go through runOnUiThread.
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void userLogin() {
            LoginActivity.toLogin(InfoOutActivity.this);
        }

        @JavascriptInterface
        public void userLocation() {
        }

        @JavascriptInterface
        public void toTel(final String phone) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty or null number shows a message instead of opening the dialer;
                    // ACTION_DIAL only fills in the number and does not place the call.
                    if (TextUtils.isEmpty(phone)) {
                        showMsg("电话号码为空,无法拨打电话.");
                    } else {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }
            });
        }

        @JavascriptInterface
        public void doFullscreenVideo(String url, String title) {
            Intent intent = new Intent(InfoOutActivity.this, DoVideoActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void doAudio() {
            // Posted on the web view, so after one second the page's Zepto.doAudioCallback runs on
            // the UI thread.
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:Zepto.doAudioCallback()");
                }
            }, 1000);
        }

        @JavascriptInterface
        public void goBackByUser() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Works like the back key, but when the history is empty it calls
                    // setUpdate(true) and then closed() instead of finish().
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        setUpdate(true);
                        closed();
                    }
                }
            });
        }

        @JavascriptInterface
        public void goBackByUserWithRefresh() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUpdate(true);
                    closed();
                }
            });
        }

        @JavascriptInterface
        public void closedPag() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void doPay(final String payInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 5秒内只允许发起一次支付
                    if (System.currentTimeMillis() - exitTimePay > 5000) {
                        if (BankABCCaller.isBankABCAvaiable(InfoOutActivity.this)) {
                            BankABCCaller.startBankABC(InfoOutActivity.this, "com.brireno.moneyfeed", "com.brireno.moneyfeed.module.fragment.otherOne.InfoOutActivity", "pay", payInfo);
                        } else {
                            Toast.makeText(InfoOutActivity.this, "没安装农行掌银，或已安装农行掌银版本不支持", Toast.LENGTH_LONG).show();
                        }
                        // The window restarts even when the bank app is missing, so that attempt
                        // also blocks requests for the next 5 seconds.
                        exitTimePay = System.currentTimeMillis();
                    } else {
                        // Reached when the last accepted request was at most 5000 ms ago. After an
                        // accept at T, a call at T+3000 lands here and leaves exitTimePay
                        // unchanged, so a call at T+6000 passes again.
                        Toast.makeText(InfoOutActivity.this, "5秒内不能连续发起支出.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getNetStates() {
            // Returned as text: "0" for no connection, "1" for Wi-Fi and "2" for mobile, per
            // NetStates.
            return NetStates.getAPNType(InfoOutActivity.this) + "";
        }

        @JavascriptInterface
        public void gotoWXLM(String path) {
            gotoWXLaunchMini(InfoOutActivity.this, path);
        }

        @JavascriptInterface
        public void showInfoOutMore(String url) {
            Intent intent = new Intent(InfoOutActivity.this, InfoOutMoreActivity.class);
            intent.putExtra("url", url);
            // Request code 1 marks the result when InfoOutMoreActivity returns.
            startActivityForResult(intent, 1);
        }
    }
}
