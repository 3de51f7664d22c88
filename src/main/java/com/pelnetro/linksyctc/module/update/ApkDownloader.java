/*
 * Downloads an APK through the system DownloadManager and starts the package installer once it
 * finishes. A Builder collects the context, URL and description, and the constructor derives the
 * saved file name from the URL. download() asks for storage permission where the platform needs
 * it, then enqueueDownload hands the request to DownloadManager and registers a
 * DownloadCompleteReceiver for that one download id. That receiver unregisters itself, looks up
 * the local file and calls installApk, which is static and is also called from
 * ApkDownloadReceiver.
 */
package com.pelnetro.linksyctc.module.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Consumer;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

public class ApkDownloader {
    private Context context;
    private String url;
    private String fileName;
    private String description;

    public ApkDownloader(Builder builder) {
        this.context = builder.context;
        this.url = builder.url;
        this.description = builder.description;
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        if (name == null) {
            name = "app-release.apk";
        } else if (!name.endsWith(".apk")) {
            name += ".apk";
        }
        this.fileName = name;
    }


    public void download() {
        checkPermissionAndDownload(context, url, description, fileName);
    }

    public void checkPermissionAndDownload(Context context, String apkUrl, String description, String fileName) {
        // Precondition: the context must be a FragmentActivity, which RxPermissions needs to host
        // its request. Any other context makes this cast throw ClassCastException.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) context);
        if (TextUtils.isEmpty(apkUrl)) {
            Toast.makeText(context, "下载地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Before Android 6 storage permission is granted at install time, so the download is
        // queued at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            enqueueDownload(context, apkUrl, description, fileName);
        } else {
            //检查访问外部存储权限
            rxPermissions.requestEach(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Throwable {
                            // requestEach emits one Permission per requested name, so this runs
                            // once. A denial only shows a toast and queues nothing.
                            if (permission.granted) {
                                enqueueDownload(context, apkUrl, description, fileName);
                            } else {
                                Toast.makeText(context, "权限未开启", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    public static void installApk(Context context, File apkPath) {
        // Below Android 7 a plain file URI is handed to the installer. From 7 on the file must be
        // shared through a FileProvider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkPath), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The authority must match a FileProvider declared as <package>.provider, and apkPath
            // must lie under one of its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            String authority = context.getPackageName() + ".provider";
            Uri uri = FileProvider.getUriForFile(context, authority, apkPath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This gives the installer temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    private void enqueueDownload(Context context, String apkUrl, String description, String fileName) {
        Uri resource = Uri.parse(apkUrl);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresCharging(false).setAllowedOverMetered(true);
        }
        request.setShowRunningNotification(true);
        request.setDescription(description);
        // The file is saved to the public Downloads directory under fileName, which is why
        // WRITE_EXTERNAL_STORAGE is requested on Android 6 and later.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is the only link between this download and its completion receiver.
        long id = downloadManager.enqueue(request);
        registerCompleteReceiver(context, id);
    }

    /**
     * DownloadManager sends the completion broadcast for every download, but this receiver queries
     * only the id it was created with.
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {

        private long downloadId;

        public DownloadCompleteReceiver(long downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // The receiver is unregistered before the lookup, so it acts on at most one
                // completion broadcast and does not stay registered on the context.
                unregisterCompleteReceiver(context, this);
                String downloadFileLocalUri = queryLocalUri(context, downloadId);
                // No local URI when the download failed or was removed.
                if (downloadFileLocalUri != null) {
                    installApk(context, new File(Uri.parse(downloadFileLocalUri).getPath()));
                }
            }
        }

        /**
         * Returns the download's COLUMN_LOCAL_URI, or null when the cursor is null, when there is
         * no row for the id, or when the column holds no value.
         */
        private String queryLocalUri(Context context, long downloadId) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            String localUri = null;

            DownloadManager downloadManager =
                    (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);

            Cursor cursor = downloadManager.query(query);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws instead of returning -1 if the column is
                        // absent.
                        int columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                        localUri = cursor.getString(columnIndex);
                    }
                } finally {
                    // The finally block closes the cursor even if reading the column throws.
                    cursor.close();
                }
            }
            return localUri;
        }
    }

    /**
     * The receiver stays registered on the given context until a completion broadcast arrives. The
     * returned instance is the one unregisterCompleteReceiver expects.
     */
    public DownloadCompleteReceiver registerCompleteReceiver(Context context, long downloadId) {
        DownloadCompleteReceiver completeReceiver = new DownloadCompleteReceiver(downloadId);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(completeReceiver, filter);
        return completeReceiver;
    }

    public void unregisterCompleteReceiver(Context context, DownloadCompleteReceiver completeReceiver) {
        context.unregisterReceiver(completeReceiver);
    }

    /**
     * Collects the constructor's inputs. url must be set before build(), because the constructor
     * parses it right away to derive the file name.
     */
    final static class Builder {
        private String description;
        private String url;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public ApkDownloader build() {
            return new ApkDownloader(this);
        }
    }

}
