/*
 * Fetches an update package in the background and installs it. setHashMap must supply "name" and
 * "url" before showDownloadDialog runs. showDownloadDialog shows a non-cancelable percentage
 * dialog and starts a worker thread that streams the response to a file in the app's external
 * files directory. Progress and the final result are posted to the main thread through
 * mainHandler; the result dismisses the dialog and either opens the installer through a
 * FileProvider address or shows a failure toast.
 */
package com.brireno.moneyfeed.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.rarvinw.app.basic.androidboot.utils.INetworkHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a new version's APK ("url") into the file "name" under a progress dialog, then starts
 * the package installer on it.
 */
public class UpdateManager {

    private final Context mContext;
    /**
     * All dialog and toast work is posted through this main-looper handler, since the download
     * runs on its own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HashMap<String, String> mHashMap;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.mHashMap = hashMap;
    }

    public void showDownloadDialog() {
        final ProgressDialog dialog = new ProgressDialog(mContext);
        dialog.setTitle("正在更新");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();

        // An existing file of the same name is overwritten.
        final File apk = new File(mContext.getExternalFilesDir(null), mHashMap.get("name"));
        final String url = mHashMap.get("url");
        new Thread() {
            @Override
            public void run() {
                final boolean done = download(url, apk, dialog);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (done) {
                            installApk(apk);
                        } else {
                            Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.start();
    }

    private boolean download(String url, File apk, final ProgressDialog dialog) {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new INetworkHelper.Factory().build().execute(request)) {
            // A response outside the 2xx range counts as failure, and no file is written.
            if (!response.isSuccessful()) {
                return false;
            }
            // contentLength is -1 when the server sends no length; then no progress is posted and
            // the bar stays at 0.
            long length = response.body().contentLength();
            byte[] buffer = new byte[8192];
            long read = 0;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (length > 0) {
                        // The sum is computed as a long, so large files don't overflow: 250,000 of
                        // 1,000,000 bytes gives 25.
                        final int progress = (int) (read * 100 / length);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.setProgress(progress);
                            }
                        });
                    }
                }
            }
            // Reached only after the stream has ended and both streams have closed without error.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from the request, the read or the write ends here, and the dialog is
            // still dismissed on the main thread.
            return false;
        }
    }

    private void installApk(File apk) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content address; NEW_TASK allows the start
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
