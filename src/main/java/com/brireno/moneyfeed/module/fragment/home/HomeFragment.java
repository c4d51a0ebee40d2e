/*
 * Shows the home web page inside an X5 web view and gives page scripts a bridge object named
 * "mfApp" that starts activities or calls into the host HomeActivity. onCreateView lets the base
 * class build the view, then sets up the progress bar, the web view's user agent, chrome and page
 * clients, and the bridge, and finally loads the home URL. Each page URL carries the current token
 * and a millisecond timestamp "t". Bridge calls that touch the web view post a message to a
 * Handler, which runs the load or script instead of the bridge method. Every cast of getActivity()
 * assumes the host is a HomeActivity.
 */
package com.brireno.moneyfeed.module.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.base.AppBaseFragment;
import com.brireno.moneyfeed.module.fragment.otherOne.InfoOutActivity;
import com.brireno.moneyfeed.module.fragment.otherOne.InfoOutMoreActivity;
import com.brireno.moneyfeed.module.login.LoginActivity;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.brireno.moneyfeed.module.share.IAppState;
import com.brireno.moneyfeed.utils.NetStates;
import com.brireno.moneyfeed.utils.Tools;
import com.brireno.moneyfeed.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 首页
 */
public class HomeFragment extends AppBaseFragment<IhomePresenter> implements IhomeView {
    /**
     * Keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;

    private String url;

    /**
     * Message codes: COMPLETED reloads the home URL, COMPLETED_AUDIO runs the page's audio
     * callback script.
     */
    private static final int COMPLETED = 0;//handler
    private static final int COMPLETED_AUDIO = 1;// doAudio

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler() {//handler类接收数据
        @Override
        public void handleMessage(Message msg) {//此方法在ui线程运行
            if (msg.what == COMPLETED) {

                loadUrl();
            } else if (msg.what == COMPLETED_AUDIO) {

                // Runs Zepto.doAudioCallback() in the loaded page, which must define that
                // function.
                mWebView.loadUrl("javascript:Zepto.doAudioCallback()");
            }
        }
    };

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are kept by the framework, so onCreate can read the values back after the
        // fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment was made with the plain constructor rather than newInstance; both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected IhomePresenter initPresenter() {
        return new homePresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These steps use the bound views, so they must come after super.onCreateView.
        initProgressBar();
        init();
        return view;
    }


    //初始化进度条
    private void initProgressBar() {
        // Max of 100 matches the 0 to 100 range that onProgressChanged reports.
        mProgressBar1.setMax(100);
        mProgressBar1.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
    }

    private void init() {
        initProgressBar();
        WebSettings webSetting = mWebView.getSettings();


        String ua = webSetting.getUserAgentString();

        // Appends the app version and the marker "mfapp/home" to the default user agent, so the
        // page can detect it runs in this app.
        webSetting.setUserAgentString(ua + " appversion/" + MyApplication.getVersionName(mContext) + " mfapp/home");

        mWebView.setWebChromeClient(new WebChromeClient() {
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressBar1 != null) {
                    mProgressBar1.setProgress(newProgress);
                    // getHomeUrl and getUrl call doClickBnvMenusMain(false) before a load; at full
                    // progress it is called with true, then the bar is hidden and reset to 0 for
                    // the next load.
                    if (newProgress == 100) {
                        ((HomeActivity) getActivity()).doClickBnvMenusMain(true);
                        mProgressBar1.setVisibility(View.GONE);
                        mProgressBar1.setProgress(0);
                    }
                }


                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2,
                                     JsResult arg3) {
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            /** 视频播放相关的方法 **/
            @Override
            public void onHideCustomView() {
                // The callback is cleared after use so a second hide does not call it again; the
                // video view is then swapped for the normal view in the same parent.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Tools.loadInPlaceOrOutside decides the handling; its return tells the web view
                // whether the URL was taken over (true) or should load here (false).
                return Tools.loadInPlaceOrOutside(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // Hides the bar on finish as well, covering loads where progress never reported
                // 100.
                if (mProgressBar1 != null) {
                    mProgressBar1.setVisibility(View.GONE);
                }
            }


        });
        mWebView.requestFocusFromTouch();
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Registered before the first loadUrl so the page can call mfApp.userLogin() and the rest
        // as soon as it runs.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "mfApp");
        loadUrl();

    }

    public void loadUrl(){
        // Builds a fresh URL each time, so every reload gets the current token and a new
        // timestamp.
        mWebView.loadUrl(getHomeUrl());
    }

    public String getHomeUrl(){
        ((HomeActivity) getActivity()).doClickBnvMenusMain(false);
        // Falls back to the stored "token" preference when app state has none; if both are null,
        // string concatenation writes "token=null".
        String token = IAppState.Factory.build().getToken();
        if (token == null) {
            token = ((HomeActivity) getActivity()).getPreferenceString("token");
        }
        // The timestamp makes each URL unique, e.g. home URL + "?token=abc&t=123".
        long t = System.currentTimeMillis();
        return IAppState.Factory.build().getHomeUrl() + "?token=" + token + "&t=" + t;
    }

    /**
     * Reads the url field, which must be non-null here; unlike getHomeUrl it has no preference
     * fallback for the token.
     */
    public String getUrl() {
        ((HomeActivity) getActivity()).doClickBnvMenusMain(false);
        String token = IAppState.Factory.build().getToken();
        long t = System.currentTimeMillis();
        // The token and t go before any "#" fragment, and "&" or "?" is picked by whether a query
        // exists: "page?a=1#top" becomes "page?a=1&token=T&t=N#top", and "page" becomes
        // "page?token=T&t=N".
        if (url.indexOf("#") > 0) {
            String sPre = url.substring(0, url.indexOf("#"));
            String sSuffix = url.substring(url.indexOf("#"));
            if (sPre.indexOf("?") > 0) {
                return sPre + "&token=" + token + "&t=" + t + sSuffix;
            } else {
                return sPre + "?token=" + token + "&t=" + t + sSuffix;
            }
        } else {
            if (url.indexOf("?") > 0) {
                return url + "&token=" + token + "&t=" + t;
            } else {
                return url + "?token=" + token + "&t=" + t;
            }

        }
    }


    @Override
    public void onDestroy() {
        // Destroys the web view before the fragment's own teardown.
        if (mWebView != null)
            mWebView.destroy();
        super.onDestroy();
    }

    /**
     * webView与js交互代码
     */
    public class AndroidtoJs {

        @JavascriptInterface
        public void userLogin() {
            LoginActivity.toLogin(getActivity());
        }

        @JavascriptInterface
        public void showInfoOut(String url) {
            Intent intent = new Intent(getActivity(), InfoOutActivity.class);
            intent.putExtra("url", url);
            // Started from the activity with request code 1, so the result reaches the activity's
            // onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void showInfoOutMore(String url) {
            Intent intent = new Intent(getActivity(), InfoOutMoreActivity.class);
            intent.putExtra("url", url);
            getActivity().startActivityForResult(intent, 1);
        }

        @JavascriptInterface
        public void toTel(String phone) {
            ((HomeActivity) getActivity()).toTel(phone);
        }

        @JavascriptInterface
        public void userLocation() {
            System.out.println("JS调用了Android的hello方法");
        }

        @JavascriptInterface
        public void doFullscreenVideo(String url,String title) {
            ((HomeActivity) getActivity()).doFullscreenVideo(url,title);
        }

        @JavascriptInterface
        public void doAudio() {
            // Posts to the handler rather than calling the web view from the bridge method.
            Message msg = new Message();
            msg.what = COMPLETED_AUDIO;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void goBackByUserWithRefresh() {
            Message msg = new Message();
            // Lets the page ask for a reload of the home URL with a fresh token and timestamp.
            msg.what = COMPLETED;
            handler.sendMessage(msg);
        }

        @JavascriptInterface
        public void doPay(String json) {
            ((HomeActivity) getActivity()).doPay(json);
        }

        @JavascriptInterface
        public String getNetStates() {
            // Concatenation with "" returns the network type number as a string for the page.
            return "" + NetStates.getAPNType(getActivity());
        }

        @JavascriptInterface
        public void gotoWXLM(String path) {
            ((HomeActivity) getActivity()).gotoWXLaunchMini(getActivity(),path);
        }
    }

}
