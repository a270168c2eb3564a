/*
 * Offers an update in a dialog and, when the user confirms, passes the apk URL to the system
 * DownloadManager. The method returns as soon as the request is queued, and the download runs in
 * that system service.
 */
package com.evmevik.safeclient.util;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

/** 新版本: 询问后用系统 DownloadManager 下载 apk */
public class UpdateManager {

    private final Context context;

    public UpdateManager(Context context, Handler handler, int type) {
        this.context = context;
    }

    public void checkUpdateInfo(final String apkUrl) {
        new AlertDialog.Builder(context)
                .setTitle("软件版本更新")
                .setMessage("有最新的软件包，是否下载？")
                .setNegativeButton("以后再说", null)
                .setPositiveButton("下载", (dialog, which) -> {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
                    // The file is saved as update.apk in this app's external files Downloads
                    // folder, which needs no storage permission.
                    request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
                    // The notification stays visible during the download and after it completes.
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                })
                .show();
    }
}
