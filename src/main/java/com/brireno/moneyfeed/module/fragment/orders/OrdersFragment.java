/*
 * Shows the page at IAppState's order URL in an X5WebView, with the token and a timestamp
 * appended, and exposes AndroidtoJs to that page as mfApp. Setup and loading follow the same path
 * as MineFragment: init runs from onCreateView, the first visible onResume loads the page, and
 * doClickBnvMenusMain(false) and doClickBnvMenusMain(true) bracket each load. The bridge differs
 * from MineFragment's. Here userLogin only opens the login screen, and the two info methods have
 * no PDF branch. The host must be a HomeActivity.
 */
package com.brireno.moneyfeed.module.fragment.orders;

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

public class OrdersFragment extends AppBaseFragment<IordersPresenter> implements IordersView {

    /**
     * Keys written by newInstance and read back in onCreate; both sides must use these same
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.progressBar1)
    ProgressBar mProgressBar1;
    @BindView(R.id.webView)
    X5WebView mWebView;

    private String mParam1;
    private String mParam2;
    /**
     * Codes for handler: COMPLETED reloads the orders URL, and COMPLETED_AUDIO runs the page's
     * audio callback.
     */
    private static final int COMPLETED = 0;
    private static final int COMPLETED_AUDIO = 1;
    /**
     * Set by the first onResume and never cleared in this class, so only that first resume can
     * load.
     */
    private boolean isVisible = false;
    private String url;

    public OrdersFragment() {

    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Bridge methods post here so
     * that their WebView calls run on that thread instead of on the bridge's calling thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COMPLETED) {
                loadUrl();
            } else if(msg.what == COMPLETED_AUDIO){
                mWebView.loadUrl("javascript:Zepto.doAudioCallback()");
            }
        }
    };

    public static OrdersFragment newInstance(String param1, String param2) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected IordersPresenter initPresenter() {
        return new ordersPresenter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Both calls dereference the bound views, so they run only after super.onCreateView supplies
     * the view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initProgressBar();
        init();

        return view;
    }

    /**
     * Max 100 matches the range of progress that the chrome client reports.
     */
    private void initProgressBar() {
        mProgressBar1.setMax(100);
        mProgressBar1.setProgressDrawable(this.getResources().getDrawable(R.drawable.color_progressbar));
    }

    private void init() {
        initProgressBar();
        WebSettings webSettings = mWebView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        // With version 2.1, the agent ends in " appversion/2.1 mfapp/orders", which tags requests
        // from this tab.
        webSettings.setUserAgentString(userAgent+" appversion/"+ MyApplication.getVersionName(mContext)+" mfapp/orders");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return Tools.loadInPlaceOrOutside(webView, s);//应用自身的页面在当前的webview中跳转，其他地址在应用外打开
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if(mProgressBar1!=null){
                    mProgressBar1.setVisibility(View.GONE);//加载完网页进度条消失
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient(){
            View myNormalView;
            View myVideoView;
            IX5WebChromeClient.CustomViewCallback callback;
            // At 100 it sends true to HomeActivity, matching the false from getHomeUrl, and it
            // hides and zeroes the bar so the next load starts from empty.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(mProgressBar1!=null) {
                    mProgressBar1.setProgress(newProgress);
                    if(newProgress == 100){
                        ((HomeActivity)OrdersFragment.this.getActivity()).doClickBnvMenusMain(true);
                        mProgressBar1.setVisibility(View.GONE);
                        mProgressBar1.setProgress(0);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }
            @Override
            public void onHideCustomView() {
                if (callback != null)
                {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null)
                {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }

            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

        });
        mWebView.requestFocusFromTouch();
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Page script reaches the bridge below as window.mfApp.
        mWebView.addJavascriptInterface(new AndroidtoJs(), "mfApp");
    }

    /**
     * A new URL is built on each call, so every reload gets the current token and a fresh
     * timestamp.
     */
    public void loadUrl(){
        this.mWebView.loadUrl(getHomeUrl());
    }

    /**
     * Loads only on the first resume while the hint is true. If the hint is false then, the flag
     * is still set, and later loads come only from loadUrl callers such as
     * goBackByUserWithRefresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()&& !this.isVisible) {
            // 加载数据
            loadUrl();
        }
        this.isVisible = true;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.isVisible) {

        }
    }

    /**
     * The token is IAppState's if that is non-null, else the "token" preference, and "null" is
     * sent as text if both are missing. With token abc and time 123, this gives the order URL plus
     * "?token=abc&t=123"; the order URL must hold no query of its own.
     */
    public String getHomeUrl() {
        ((HomeActivity)getActivity()).doClickBnvMenusMain(false);
        String token = IAppState.Factory.build().getToken()==null?((HomeActivity)getActivity()).getPreferenceString("token"):IAppState.Factory.build().getToken();
        long timestamp = System.currentTimeMillis();
        return IAppState.Factory.build().getOrderUrl()+"?token="+token+"&t="+timestamp;

    }
    /**
     * Inserts the token and timestamp before any "#" part. For example, "a?x=1#top" becomes
     * "a?x=1&token=abc&t=123#top", and "a" becomes "a?token=abc&t=123". A "#" or "?" at index 0
     * counts as absent because the tests use > 0.
     */
    public String getUrl() {
        ((HomeActivity)getActivity()).doClickBnvMenusMain(false);
        String token = IAppState.Factory.build().getToken();
        long timestamp = System.currentTimeMillis();
        if(url.indexOf("#")>0){
            String head = url.substring(0,url.indexOf("#"));
            String hash = url.substring(url.indexOf("#"));
            if(head.indexOf("?")>0){
                return head+"&token="+token+"&t="+timestamp+hash;
            }else{
                return head+"?token="+token+"&t="+timestamp+hash;
            }
        }else if(url.indexOf("?")>0){
            return url+"&token="+token+"&t="+timestamp;
        }else{
            return url+"?token="+token+"&t="+timestamp;
        }
    }
    /**
     * Destroys the WebView before the fragment's own teardown runs.
     */
    @Override
    public void onDestroy() {
        if (mWebView != null)
            mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Page script calls these methods as mfApp.<method>. They need an attached fragment, since
     * getActivity returns null after detach.
     */
    public class AndroidtoJs {
        //定义JS需要调用的方法
        //被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void userLogin() {
            // Only opens the login screen. Unlike MineFragment, it leaves the push alias and both
            // token stores untouched, so getHomeUrl still finds the old token.
            LoginActivity.toLogin(OrdersFragment.this.getActivity());
        }
        /**
         * Every URL, PDF or not, opens InfoOutActivity with the "url" extra. The activity's
         * startActivityForResult with code 1 sends the result to the activity.
         */
        @JavascriptInterface
        public void showInfoOut(String url) {
            Intent intent = new Intent(OrdersFragment.this.getActivity(), InfoOutActivity.class);
            intent.putExtra("url", url);
            OrdersFragment.this.getActivity().startActivityForResult(intent,1);

        }
        /**
         * Same as showInfoOut, but the target is InfoOutMoreActivity.
         */
        @JavascriptInterface
        public void showInfoOutMore(String url) {
            Intent intent = new Intent(OrdersFragment.this.getActivity(), InfoOutMoreActivity.class);
            intent.putExtra("url", url);
            OrdersFragment.this.getActivity().startActivityForResult(intent,1);

        }
        @JavascriptInterface
        public void toTel(String phone){
            ((HomeActivity)OrdersFragment.this.getActivity()).toTel(phone);
        }
        /**
         * Only prints to standard output and changes no state.
         */
        @JavascriptInterface
        public void userLocation() {
            System.out.println("JS调用了Android的hello方法");
        }

        @JavascriptInterface
        public void doFullscreenVideo(String url,String title){
            ((HomeActivity)OrdersFragment.this.getActivity()).doFullscreenVideo(url,title);
        }

        /**
         * handler then runs the page's audio callback script in the WebView.
         */
        @JavascriptInterface
        public void doAudio(){
            Message msg = new Message();
            msg.what = COMPLETED_AUDIO;
            handler.sendMessage(msg);
        }
        /**
         * handler then calls loadUrl, which reloads the orders page with a fresh token.
         */
        @JavascriptInterface
        public void goBackByUserWithRefresh(){
            Message msg = new Message();
            msg.what = COMPLETED;
            handler.sendMessage(msg);
        }

        /**
         * Concatenating "" hands page script a string; for example, type 1 becomes "1".
         */
        @JavascriptInterface
        public String getNetStates(){
            return NetStates.getAPNType(OrdersFragment.this.getActivity())+"";
        }

        @JavascriptInterface
        public void gotoWXLM(String path){
            ((HomeActivity)OrdersFragment.this.getActivity()).gotoWXLaunchMini(OrdersFragment.this.getActivity(),path);
        }
    }
}
