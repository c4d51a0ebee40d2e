/*
 * Main screen that hosts three tab fragments in a pager that is driven only by the bottom
 * navigation bar. Selecting a tab posts a runnable that switches the page, records the index in
 * `currentItem` and calls `loadUrl` on that fragment. `onActivityResult` reselects a tab through
 * the bar, which runs the same listener and reloads the page. The activity also exposes entry
 * points for dialling, bank-app payment, opening URLs and full-screen video, and it handles WeChat
 * API events. Back must be pressed twice within two seconds to finish.
 */
package com.brireno.moneyfeed.module.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;

import com.example.caller.BankABCCaller;
import com.brireno.moneyfeed.R;
import com.brireno.moneyfeed.base.AppBaseActivity;
import com.brireno.moneyfeed.module.fragment.home.HomeFragment;
import com.brireno.moneyfeed.module.fragment.mine.MineFragment;
import com.brireno.moneyfeed.module.fragment.orders.OrdersFragment;
import com.brireno.moneyfeed.module.fragment.otherOne.InfoOutActivity;
import com.brireno.moneyfeed.module.fragment.otherVideo.DoVideoActivity;
import com.brireno.moneyfeed.module.widget.NoScrollViewPager;
import com.brireno.moneyfeed.utils.Constants;
import com.rarvinw.app.basic.androidboot.base.BaseFragment;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppBaseActivity<IHomePresenter> implements
    IHomeView, IWXAPIEventHandler {
  private static final String TAG = "HomeActivity";
  @BindView(R.id.vp_container_main)
  NoScrollViewPager mVpContainerMain;
  @BindView(R.id.bnv_menus_main)
  BottomNavigationView mBnvMenusMain;
  private long exitTime;
  private long exitTimePay;
  private Toast toast;
  private Toast toastPay;
  /**
   * List index matches tab order: 0 is home, 1 is orders and 2 is mine. The casts in the
   * navigation listener rely on this order.
   */
  private List<BaseFragment> mFList;
  /**
   * Index of the last tab switched to. It is written inside the posted runnables and read by
   * `onActivityResult`.
   */
  private int currentItem = 0;

  @Override
  protected void initView() {
    setContentView(R.layout.activity_home);
  }

  @Override
  protected IHomePresenter initPresenter() {
    return new HomePresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    // `initData` dereferences the bound pager and navigation bar, so it has to run after
    // `super.onCreate`.
    initData();
  }

  private void initData() {
    mFList = new ArrayList<>();

    mFList.add(new HomeFragment());
    mFList.add(new OrdersFragment());
    mFList.add(new MineFragment());

    // `getItem` always returns the instance already held in `mFList`, so every page keeps a single
    // fragment object.
    mVpContainerMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        return mFList.get(position);
      }

      @Override
      public int getCount() {
        return mFList.size();
      }
    });

    mVpContainerMain.setScroll(false);
    mBnvMenusMain.setOnNavigationItemSelectedListener(new BottomNavigationView
        .OnNavigationItemSelectedListener() {
      @Override
      public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Posting to the main looper defers the page switch and reload until after this listener
        // has returned its result to the bar.
        final Handler handler = new Handler(Looper.getMainLooper());
        switch (item.getItemId()) {
          case R.id.menu_homepage: {
            handler.post(new Runnable() {
              @Override
              public void run() {
                // Assigning `currentItem` inside the call records the tab before the cast below
                // reads `mFList` at that index.
                mVpContainerMain.setCurrentItem(currentItem = 0);
                ((HomeFragment) mFList.get(currentItem)).loadUrl();
              }
            });
            return true;
          }
          case R.id.menu_type: {
            handler.post(new Runnable() {
              @Override
              public void run() {
                mVpContainerMain.setCurrentItem(currentItem = 1);
                ((OrdersFragment) mFList.get(currentItem)).loadUrl();
              }
            });
            return true;
          }
          case R.id.menu_mine: {
            handler.post(new Runnable() {
              @Override
              public void run() {
                mVpContainerMain.setCurrentItem(currentItem = 2);
                ((MineFragment) mFList.get(currentItem)).loadUrl();
              }
            });
            return true;
          }
          default: {
            // Returning false for an unknown id leaves that item unselected in the bar.
            return false;
          }
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    exit();
  }

  public void exit() {
    // `exitTime` starts at 0, so the first press always shows the toast. For example, a press at
    // 10,000 ms records that time; a second press at 11,500 ms gives a gap of 1,500, which is not
    // above 2,000, so the activity finishes.
    if ((System.currentTimeMillis() - exitTime) > 2000) {
      toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
      toast.setText("再按一次退出程序");
      toast.show();
      exitTime = System.currentTimeMillis();
    } else {
      if (toast != null) {
        toast = null;
      }
      finish();
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      // A `doBack` extra sends the user to the home tab whatever the request code was, so it is
      // checked before the login request code.
      if (data != null && data.getBooleanExtra("doBack", false)) {
        mBnvMenusMain.setSelectedItemId(R.id.menu_homepage);
        return;
      }
      // The login's request code always lands on the mine tab.
      if (requestCode == Constants.FLAG_LOGIN_RESULT_MINE) {
        mBnvMenusMain.setSelectedItemId(R.id.menu_mine);
        return;
      }

      // Otherwise the tab in `currentItem` is selected again. `setSelectedItemId` runs the
      // listener, which reloads that tab's page.
      switch (currentItem) {
        case 0: {
          mBnvMenusMain.setSelectedItemId(R.id.menu_homepage);
          break;
        }
        case 1: {
          mBnvMenusMain.setSelectedItemId(R.id.menu_type);
          break;
        }
        case 2: {
          mBnvMenusMain.setSelectedItemId(R.id.menu_mine);
          break;
        }
        default: {
          break;
        }
      }

    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    try {
      super.onConfigurationChanged(newConfig);
      if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

      }
    } catch (final Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * `true` enables every menu item and `false` disables every item; there is no per-item control.
   */
  public void doClickBnvMenusMain(boolean doClick) {
    Menu menu = mBnvMenusMain.getMenu();
    for (int i = 0; i < menu.size(); i++) {
      MenuItem menuItem = menu.getItem(i);
      if (doClick) {
        menuItem.setEnabled(true);
      } else {
        menuItem.setEnabled(false);
      }
    }
  }

  public void showInfoOut(String url) {
    Intent intent = new Intent(this, InfoOutActivity.class);
    intent.putExtra("url", url);
    // Started with request code 1, so a `RESULT_OK` reply reaches `onActivityResult`. Unless it
    // carries `doBack`, that reply reselects the current tab.
    startActivityForResult(intent, 1);
  }

  // The pages' bridge calls these two on its own thread; their toasts need the UI thread.
  public void toTel(final String phone) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (TextUtils.isEmpty(phone)) {
          showMsg("电话号码为空,无法拨打电话.");
          return;
        }
        callPhoneDial(phone);
      }
    });
  }

  public void doPay(final String json) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // `exitTimePay` starts at 0, so the first call always proceeds. The timer is reset whether
        // or not the bank app is present. A rejected call does not reset it: after a launch at 0
        // ms, a call at 3,000 ms is refused, and one at 5,001 ms goes through.
        if ((System.currentTimeMillis() - exitTimePay) > 5000) {
          if (BankABCCaller.isBankABCAvaiable(HomeActivity.this)) {
            // Passes this app's package, this activity's class name, the tag "pay" and the
            // caller's JSON unchanged.
            BankABCCaller.startBankABC(HomeActivity.this, "com.brireno.moneyfeed",
                "com.brireno.moneyfeed.module.main.HomeActivity", "pay", json);
          } else {
            Toast.makeText(HomeActivity.this, "没安装农行掌银，或已安装农行掌银版本不支持", Toast.LENGTH_LONG).show();
          }
          exitTimePay = System.currentTimeMillis();
        } else {
          toastPay = Toast.makeText(HomeActivity.this, "5秒内不能连续发起支出.", Toast.LENGTH_SHORT);
          toastPay.show();
        }
      }
    });
  }

  public void doFullscreenVideo(String videoUrl,String title){
    Intent intent = new Intent(this, DoVideoActivity.class);
    intent.putExtra("url", videoUrl);
    intent.putExtra("title", title);
    startActivity(intent);
  }

  @Override
  public void onResp(BaseResp baseResp) {
    // Only responses to a WeChat mini-program launch are inspected; every other response type is
    // ignored.
    if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
      WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
      String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性

    }
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  public void callPhoneDial(String phone) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    // The number is concatenated into the `tel:` URI as given. `ACTION_DIAL` only opens the
    // dialer, so no permission is needed.
    Uri data = Uri.parse("tel:" + phone);
    intent.setData(data);
    startActivity(intent);
  }

  public void callPhoneCall(String phone) {
    Intent intent = new Intent(Intent.ACTION_CALL);
    Uri data = Uri.parse("tel:" + phone);
    intent.setData(data);
    // `ACTION_CALL` places the call directly and needs `CALL_PHONE`. Without that permission, this
    // method shows a toast and returns without starting the call.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
        != PackageManager.PERMISSION_GRANTED) {
      Toast toast =
          Toast.makeText(this, "请授予APP拨打电话权限", Toast.LENGTH_LONG);
      toast.setText("请授予APP拨打电话权限");
      toast.show();
      return;
    }
    startActivity(intent);
  }




}
