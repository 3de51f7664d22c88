/*
 * Dialog that presents a newer version and lets the user start downloading it. show() stores the
 * LatestVersion in the arguments under version_data, readArguments reads it back, and initView
 * fills in the version text and hides the dismiss button for a forced update. The update button
 * starts an ApkDownloader. initView turns cancelling off through applyCancelable(false), and only
 * a non-forced update closes the dialog after the download starts.
 */
package com.pelnetro.linksyctc.module.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.common.LatestVersion;
import com.pelnetro.linksyctc.mvp.ui.dialogfragment.BaseDialogFragment;
import com.pelnetro.linksyctc.utils.ToastUtils;

public class UpdateDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private TextView versionNameView;
    private TextView messageView;
    private TextView forceButton;
    private InstallReceiver receiver = null;
    private LatestVersion version;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // A null bundle leaves version null. Every reader below treats that as no data: no
            // text, no URL, and not forced.
            version = (LatestVersion) bundle.getSerializable("version_data");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    protected void initView(View rootView) {
        findViews(rootView);
        bindClickListeners(rootView);
        // findViews must run before updateForceButton and showVersionInfo, because both use the
        // views it sets.
        disableCancel();
        updateForceButton();
        showVersionInfo();
    }

    private void showVersionInfo() {
        if (version == null) {
            return;
        }
        showVersion(version.getVersionName(), version.getUpdateInfo());
    }

    private void bindClickListeners(View rootView) {
        rootView.findViewById(R.id.tv_update_force).setOnClickListener(this);
        rootView.findViewById(R.id.tv_update_immediately).setOnClickListener(this);
    }

    private void findViews(View rootView) {
        versionNameView = rootView.findViewById(R.id.tv_update_version_name);
        messageView = rootView.findViewById(R.id.tv_update_message);
        forceButton = rootView.findViewById(R.id.tv_update_force);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The dismiss button only closes the dialog and starts nothing.
            case R.id.tv_update_force:
                dismissSafely();
                break;
            case R.id.tv_update_immediately:
                String url = getDownloadUrl();
                // Without a version there is no URL, so the click does nothing and the dialog
                // stays open.
                if (url == null) {
                    return;
                }
                ToastUtils.show("正在下载，请等待下载完成后安装");
                startDownload(url);
                // Only a non-forced update closes the dialog here. A forced one stays open with
                // its dismiss button hidden.
                if (!isForceUpdate()) {
                    dismissSafely();
                }
                break;
        }
    }

    private String getDownloadUrl() {
        return version == null ? null : version.getDownloadAddress();
    }

    public void showVersion(String versionName, String message) {
        versionNameView.setText("最新版本：" + versionName);
        messageView.setText(message);
    }

    private void startDownload(String url) {
        // getContext() is the host activity, which ApkDownloader casts to FragmentActivity for its
        // permission request.
        new ApkDownloader.Builder(getContext())
                .setUrl(url)
                .setDescription("开始下载")
                .build()
                .download();
    }

    private void updateForceButton() {
        if (isForceUpdate()) {
            forceButton.setVisibility(View.GONE);
        } else {
            forceButton.setVisibility(View.VISIBLE);
        }
    }

    private void disableCancel() {
        applyCancelable(false);
    }

    public boolean isForceUpdate() {
        // The update is forced only when the server's isForce value is exactly 1. Any other value,
        // or no version at all, makes it optional.
        return version == null ? false : version.getIsForce() == 1;
    }

    private void unregisterReceiver() {
        //注销下载管理
        if (null != receiver) {
            // Unregisters from the host activity, and only when a receiver has been set.
            getActivity().unregisterReceiver(receiver);
        }
    }

    public static void show(FragmentManager supportFragmentManager, LatestVersion latestVersion) {

        UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("version_data", latestVersion);
        updateDialogFragment.setArguments(bundle);
        updateDialogFragment.showDialog(supportFragmentManager, bundle);
    }

    /**
     * Checks a finished download's status and opens the installer on the URI that DownloadManager
     * reports for it.
     */
    class InstallReceiver extends BroadcastReceiver {

        UpdateDialogFragment dialog;

        private long downloadId;

        @Override
        public void onReceive(Context context, Intent intent) {
            //过滤作用
            String action = intent.getAction();
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                return;
            }
            // Uses dialog's context, so dialog must be set and attached when the broadcast
            // arrives.
            DownloadManager dm = (DownloadManager) dialog.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query req = new DownloadManager.Query();
            req.setFilterById(downloadId);
            Cursor c = dm.query(req);
            // 以下代码用来安装apk
            if (!c.moveToFirst()) {
                // If there is no row for downloadId, nothing more happens.
                return;
            }
            // Only STATUS_SUCCESSFUL continues, and failed, paused or pending downloads are
            // ignored.
            if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                Intent installIntent = new Intent();
                installIntent.setAction(Intent.ACTION_VIEW);
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // getUriForDownloadedFile returns null when the download did not succeed or was
                // removed, and in that case no activity is started.
                Uri uri = dm.getUriForDownloadedFile(downloadId);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                if (uri != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android 7 the installer needs a read grant to open the content URI.
                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    context.startActivity(installIntent);
                }
            }
        }
    }

}
