/*
 * Base activity for presenter-driven screens. It binds ButterKnife views after setContentView,
 * applies a light status bar in onCreate, and keeps string preferences in the private "token"
 * preferences file. A reference-counted progress dialog and an alert dialog are shared by the
 * screen and dismissed in onDestroy. Between onResume and onPause it listens for the
 * NEW_VERSION_RECEIVER broadcast, which ends the process.
 */
package com.brireno.moneyfeed.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brireno.moneyfeed.base.cache.CacheEntity;
import com.brireno.moneyfeed.utils.HtmlTagHandler;
import com.brireno.moneyfeed.utils.NetStates;
import com.brireno.moneyfeed.utils.StatusBarUtils;
import com.rarvinw.app.basic.androidboot.assign.NewBaseActivity;
import com.rarvinw.app.basic.androidboot.mvp.IPresenter;
import com.rarvinw.app.basic.androidboot.utils.AlertMsg;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppBaseActivity<T extends IPresenter> extends NewBaseActivity<T> {

    private final String TAG = "AppBaseActivity";

    private Unbinder unbinder;

    //校验双击
    private long exitTime;

    /**
     * The shared progress dialog, non-null only while the open count in showLoadingView is above
     * zero.
     */
    ProgressDialog dialog = null;

    /**
     * Holds only the most recent alert so that onDestroy can dismiss it.
     */
    AlertDialog alertDialog = null;


    protected NewVersionReceiver receiver;
    /**
     * Broadcast action that NewVersionReceiver is registered for in onResume.
     */
    public static final String NEW_VERSION_RECEIVER = "newVersionReceiver";


    /**
     * Alert HTML has every "font" substring renamed to "bluefont", which Html.fromHtml does not
     * know and so passes to HtmlTagHandler.
     */
    private static final String TAG_FONT = "font";
    private static final String TAG_BLUE_FONT = "bluefont";

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after the layout is inflated, so the @BindView fields resolve against the
        // new view tree.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setYtfLightStatusBar(this);
    }

    /**
     * 关闭软键盘
     */
    private void closeKeyboard() {
        // peekDecorView returns null before the window's decor exists, in which case there is no
        // keyboard to hide.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public String getPreferenceString(String key) {
        // The getter, removePreferenceData and addPreferenceData all use the same "token" file, so
        // keys written by one are seen by the others.
        SharedPreferences sharedPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        // A missing key yields an empty string, not null.
        return sharedPreferences.getString(key,"");
    }

    public void removePreferenceData(String keyParam) {
        SharedPreferences sharedPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.remove(keyParam);
        // commit writes synchronously, so the change is on disk before the method returns.
        edit.commit();
    }

    @Override
    public void addPreferenceData(String keyParam, String valueParam) {
        SharedPreferences sharedPreferences = getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(keyParam, valueParam);
        edit.commit();
    }


    /**
     * Returns true only if at least 2000 ms passed since the previous call, and every call resets
     * the timestamp. Example: calls at 0, 1500, 3000 and 5100 ms give true, false, false, true,
     * because the call at 3000 is only 1500 ms after the one at 1500. The first call succeeds
     * because exitTime starts at 0.
     */
    public boolean checkSubmit(){

        if((System.currentTimeMillis() - exitTime) >= 2000){
            exitTime = System.currentTimeMillis();
            return true ;
        } else {
            exitTime = System.currentTimeMillis();
            return false ;
        }
    }


    //统计打开了多少次的对话框
    private volatile AtomicInteger countBgRunnable = new AtomicInteger(0);

    /**
     * Reference-counted: each show must be paired with a hide, and the dialog closes only when the
     * count returns to zero. Example: show, show, hide leaves it open with the second message; a
     * further hide dismisses it.
     */
    @Override
    public void showLoadingView(boolean show, String msg) {
        super.showLoadingView(show, msg);

        // A null message gets a default text, which is used both for a new dialog and for updating
        // an open one.
        if( msg == null ) {
            msg = "正在操作...";
        }

        if( show ) {

            // Only the first outstanding show creates a dialog; nested shows just replace its
            // message.
            if( countBgRunnable.incrementAndGet() == 1 ) {

                // Dismisses any dialog left from earlier before replacing it, so no window is
                // orphaned.
                if( dialog != null ) {
                    dialog.dismiss() ;
                }

                dialog = new ProgressDialog(this) ;
                dialog.setCanceledOnTouchOutside(false);
                // Not cancelable by touch or back, so only a matching hide closes it.
                dialog.setCancelable(false);
                dialog.setMessage(msg);
                dialog.setTitle("请稍候");
                dialog.show() ;

            }else {

                dialog.setMessage(msg);

            }



        }else {

            int count = countBgRunnable.decrementAndGet();

            if( count == 0 ) {

                if( dialog != null ) {
                    dialog.dismiss() ;
                    dialog = null ;
                }

            }else if( count < 0 ) {
                //校正数据
                countBgRunnable.set(0) ;

                if( dialog != null ) {
                    dialog.dismiss() ;
                    dialog = null ;
                }

            }

        }
    }

    /**
     * Does nothing here; the cache list is ignored.
     */
    public void setCacheData( List<CacheEntity> cacheData ){
    }

    /**
     * Builds a modal alert from AlertMsg, rendering the content as HTML when it looks like markup.
     */
    @Override
    public void showAlertMsg(AlertMsg alertMsg){

        AlertDialog.Builder builder= new AlertDialog.Builder(this);
        builder.setTitle(alertMsg.getTitle());

        String msg = alertMsg.getContent();
        // Content counts as HTML only when non-empty and containing both "<" and ">"; otherwise it
        // is shown as plain text.
        if( !TextUtils.isEmpty(alertMsg.getContent()) && alertMsg.getContent().indexOf("<") > -1 && alertMsg.getContent().indexOf(">") > -1 ) {

            // A plain string replacement, so "font" inside the text is renamed too, not just in
            // tags.
            msg = msg.replaceAll(TAG_FONT, TAG_BLUE_FONT) ;
            Spanned html = Html.fromHtml(msg, null, new HtmlTagHandler() );
            builder.setMessage(html);

        }else {

            builder.setMessage(alertMsg.getContent());

        }

        // Fills default button labels into the AlertMsg itself, so the caller's object is changed.
        if( alertMsg.getOk() == null ) {
            alertMsg.setOk("确定");
        }

        if( alertMsg.getCancel() == null ) {
            alertMsg.setCancel("取消");
        }

        // A null click listener just dismisses the dialog when its button is pressed.
        builder.setPositiveButton(alertMsg.getOk(), alertMsg.getOnPositiveClick());
        builder.setNegativeButton(alertMsg.getCancel(), alertMsg.getOnNegativeClick());

        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the alert; one of the two buttons must be used.
        alertDialog.setCancelable(false);
        alertDialog.show();

    }


    /**
     * When set, closed() reports RESULT_OK to the calling activity.
     */
    boolean isUpdate = false ;


    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }


    /**
     * 返回空间使用
     */
    public void closed(){

        // Hides the keyboard before finishing so it does not stay over the previous screen.
        closeKeyboard();
        if( isUpdate() ) {
            // Without the flag the result stays at the Activity default, RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the view bindings created in setContentView.
        unbinder.unbind();

        // Dismissing open dialogs here keeps them from outliving the activity's window.
        if( dialog != null ) {
            dialog.dismiss() ;
            dialog = null ;
        }

        if( alertDialog != null ) {
            alertDialog.dismiss();
            alertDialog = null ;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume; unregistering in every pause keeps the receiver
        // from being registered twice.
        if(null != receiver){
            unregisterReceiver(receiver);
        }

    }


    /**
     * Terminates the whole process as soon as the new-version broadcast arrives.
     */
    public class NewVersionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            System.exit(0);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh receiver is registered on every resume, replacing the one released in onPause.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NEW_VERSION_RECEIVER);
        receiver = new NewVersionReceiver();
        registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Delegates to NetStates using the base class's mContext.
     */
    public int getAPNType(){
        return NetStates.getAPNType(mContext);
    }


    /**
     * 跳转到微信小程序
     *
     * @param context
     * @param routerPath
     */
    public void gotoWXLaunchMini(Context context, String routerPath) {

        // Builds the API object for the app id and asks it to open the release build of the mini
        // program.
        String appId = "YOUR_WX_APP_ID"; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        String userName = "YOUR_MINI_PROGRAM_ID"; // 小程序的username 正式版
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // With no path the request omits it, so the mini program opens on its default page.
        if (!TextUtils.isEmpty(routerPath)) {
            req.path = routerPath; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);

    }
}
