/*
 * Reacts to DownloadManager broadcasts: on completion it looks up the finished download by the id
 * carried in the intent and hands its local file to ApkDownloader.installApk, and on a
 * notification click it opens the system downloads list. It keeps no state between broadcasts, and
 * each call queries DownloadManager afresh.
 */
package com.pelnetro.linksyctc.module.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.pelnetro.linksyctc.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

public class ApkDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //下载管理器
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            //获取下载的文件id
            DownloadManager.Query query = new DownloadManager.Query();
            // With no id extra the filter uses 0. When that matches nothing, moveToFirst returns
            // false and nothing is installed.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0));
            Cursor c = downloadManager.query(query);
            int count = c.getCount();
            if (c.moveToFirst()) {
                // COLUMN_LOCAL_URI is null while the download has no local file, and the null
                // check below skips that case.
                String fileUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                LogUtils.d("-----------   download complete uri=    " + fileUri + "     " + count);
                if (fileUri != null) {
                    try {
                        // A content URI from Android 7 on, where a file URI may not leave the app.
                        ApkDownloader.installApk(context, new File(Uri.parse(fileUri).getPath()));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // An install failure is printed and reported through CrashReport instead
                        // of escaping the receiver.
                        CrashReport.postCatchedException(e);
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            c.close();
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            try {
                Intent viewDownloads = new Intent();
                // NEW_TASK is required because a receiver's Context is not an Activity.
                viewDownloads.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                viewDownloads.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                context.startActivity(viewDownloads);
            } catch (Exception e) {
                // ignored when no app can show the downloads list
            }
        }
    }
}
