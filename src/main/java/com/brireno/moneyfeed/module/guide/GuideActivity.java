/*
 * Splash screen that first asks for storage, audio and phone permissions, then either asks the
 * presenter for the latest app version or goes straight to a delayed jump to HomeActivity,
 * depending on which API base URL is configured. The presenter answers through
 * setVersionDataForJson, which either starts the same delayed jump or shows update prompts through
 * UpdateManager. A Handler and Runnable held as fields carry the delay, and onDestroy removes the
 * pending Runnable so a closed splash does not open the home screen. Denied permissions end the
 * activity with a toast listing them.
 */
package com.brireno.moneyfeed.module.guide;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.brireno.moneyfeed.MyApplication;
import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.base.AppBaseActivity;
import com.brireno.moneyfeed.entity.VersionDataForJson;
import com.brireno.moneyfeed.module.main.HomeActivity;
import com.brireno.moneyfeed.utils.UpdateManager;
import com.rarvinw.app.basic.androidboot.assign.NewBaseActivity;
import com.rarvinw.app.basic.androidboot.utils.AlertMsg;

import java.util.HashMap;
import java.util.List;

public class GuideActivity extends AppBaseActivity<IGuidePresenter> implements IGuideView {

    private static final String TAG = "GuideActivity";

    private VersionDataForJson mVersionDataForJson;
    /**
     * Delay in milliseconds before the home screen opens; 2000 keeps the splash up for two seconds
     * after init().
     */
    private long LOADING_TIME = 2000;  //延时跳转时间


    @BindView(R.id.img_splash)
    ImageView imgSplash;

    /**
     * Scales from 100% to 110% in both directions, pivoting on the view's own centre (0.5 of its
     * width and height).
     */
    final ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
    }

    /**
     * Reads this app's versionCode from PackageManager; it is sent as a string in the update check
     * and compared as an int in setVersionDataForJson.
     */
    public int getVersionCode() {
        PackageManager pm = getApplicationContext().getPackageManager();

        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return info.versionCode;
    }

    @Override
    protected IGuidePresenter initPresenter() {
        return new GuidePresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the splash is started in a task that already has activities below it, it finishes
        // at once instead of running the startup flow again.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // The rest of startup continues only from one of the two callbacks below, after all four
        // permissions have been decided.
        doRunAfterCheckPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE}, new NewBaseActivity.OnPermissionCheckCallback() {
            @Override
            public void onPermissionGranted() {
                showLoadingView(false);
                // Only the production and the UAT base URL trigger an update check, each through
                // its own presenter method; any other configured URL skips the check and goes
                // straight to the delayed jump.
                if ("https://app.example".equals(MyApplication.getInstance().getConfig().configApiUrl())) {
                    getPresenter().checkUpdateProduction(String.valueOf(getVersionCode()));
                } else if ("http://app-uat.example".equals(MyApplication.getInstance().getConfig().configApiUrl())) {
                    getPresenter().checkUpdateUAT(String.valueOf(getVersionCode()));
                } else {
                    init();
                }
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

                Toast toast = Toast.makeText(GuideActivity.this, "请授予权限:" + deniedPermissions, Toast.LENGTH_LONG);
                toast.setText("请授予权限:" + deniedPermissions);
                toast.show();

                // Without the permissions the splash closes and the home screen is never opened.
                finish();
            }
        });

    }

    private final Handler handler = new Handler();

    /**
     * Every path that does not show an update prompt ends here, so HomeActivity opens LOADING_TIME
     * ms later unless onDestroy removed the runnable first.
     */
    private void init() {
        handler.postDelayed(runnable, LOADING_TIME);
    }

    //启动欢迎页面后的操作
    Runnable runnable = new Runnable() {
        // Posted through a Handler built on the thread that created this activity, so it runs
        // there; finishing the splash removes it from the back stack.
        @Override
        public void run() {
            //跳转到首页
            startActivity(new Intent(GuideActivity.this, HomeActivity.class));
            //关闭欢迎页面
            finish();
        }
    };

    @Override
    public void setVersionDataForJson(VersionDataForJson data) {
        mVersionDataForJson = data;
        // The presenter passes null on any request error, so a failed check falls through to the
        // normal jump.
        if (mVersionDataForJson == null) {

            init();
            return;
        }
        int version = getVersionCode();
        // Example: installed 12 and server 12 or 11 gives the jump; installed 12 and server 13
        // continues to the update path. An installed version of 0 or less also jumps.
        if (version <= 0 || version >= mVersionDataForJson.getVersion()) {

            init();
            return;
        }
        // An update without a download URL is skipped and the jump runs. On the update path init()
        // is not called, so the home screen does not open from here.
        if (!TextUtils.isEmpty(mVersionDataForJson.getUrl())) {
            // Empty release notes open the download dialog directly; otherwise the notes are shown
            // first and their single update button opens the same dialog.
            if (TextUtils.isEmpty(mVersionDataForJson.getMsgs())) {
                showNoticeDialog(mVersionDataForJson);
            } else {
                AlertMsg alertMsg = new AlertMsg();
                alertMsg.setTitle("APP更新内容:");
                alertMsg.setContent(mVersionDataForJson.getMsgs());
                alertMsg.setCancel("");
                alertMsg.setOk("立即更新");
                alertMsg.setOnPositiveClick(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showNoticeDialog(mVersionDataForJson);
                    }
                });
                showAlertMsg(alertMsg);
            }
        } else {
            init();
        }
    }


    /**
     * Packs the file name, download URL and server version as strings into the map UpdateManager
     * reads, then shows its download dialog.
     */
    public void showNoticeDialog(VersionDataForJson versionDataForJson) {
        UpdateManager updateManager = new UpdateManager(this);
        HashMap<String, String> versionDic = new HashMap<>();
        versionDic.put("name", "moneyFeed.apk");
        versionDic.put("url", versionDataForJson.getUrl());
        versionDic.put("version", versionDataForJson.getVersion() + "");
        updateManager.setHashMap(versionDic);
        updateManager.showDownloadDialog();

    }

    @Override
    protected void onDestroy() {
        // Removing the runnable before super.onDestroy stops a pending jump from firing after the
        // splash is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
