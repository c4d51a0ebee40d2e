/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.assign;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.rarvinw.app.basic.androidboot.base.BaseActivity;
import com.rarvinw.app.basic.androidboot.mvp.IPresenter;
import com.rarvinw.app.basic.androidboot.mvp.IView;
import com.rarvinw.app.basic.androidboot.utils.AlertMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a presenter: onCreate creates the presenter, joins it to the screen and has the
 * screen build its views.
 */
public abstract class NewBaseActivity<T extends IPresenter> extends BaseActivity implements IView {

    private static final int REQUEST_PERMISSIONS = 0x7001;

    protected Context mContext;
    private T presenter;
    private OnPermissionCheckCallback permissionCallback;

    public interface OnPermissionCheckCallback {
        void onPermissionGranted();

        void onPermissionDenied(List<String> deniedPermissions);
    }

    /** Sets the content view. */
    protected abstract void initView();

    protected abstract T initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        presenter = initPresenter();
        presenter.attachView(this);
        initView();
    }

    public T getPresenter() {
        return presenter;
    }

    public abstract Context getContext();

    public abstract void showAlertMsg(AlertMsg alertMsg);

    public void showLoadingView(boolean show, String msg) {
    }

    @Override
    public void showLoadingView(boolean show) {
        showLoadingView(show, null);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** Runs the callback at once when all are granted, else asks for the missing ones first. */
    public void doRunAfterCheckPermission(String[] permissions, OnPermissionCheckCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || permissionCallback == null) {
            return;
        }
        OnPermissionCheckCallback callback = permissionCallback;
        permissionCallback = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied(denied);
        }
    }
}
