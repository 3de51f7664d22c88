/*
 * Asks the server for the latest app version and shows UpdateDialogFragment when the server's
 * version is newer than the installed version code. check() creates a fresh checker for each call,
 * sends the installed version code through AppVersionApi on an io-to-main scheduler, and compares
 * the reply's version code with it. A manual check also tells the user when nothing newer exists,
 * while an automatic one stays silent.
 */
package com.pelnetro.linksyctc.module.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.pelnetro.linksyctc.api.AppVersionApi;
import com.pelnetro.linksyctc.entity.authen.AppVersionEntity;
import com.pelnetro.linksyctc.entity.common.LatestVersion;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.utils.ToastUtils;

public class UpdateChecker {

    private boolean isManual;
    /**
     * This flag stops a second request on the same instance. It is cleared only on a request error
     * or a failed package lookup.
     */
    private boolean checking = false;

    public static void check(FragmentActivity activity, boolean isManual) {
        new UpdateChecker(isManual).requestVersion(activity);
    }


    private UpdateChecker(boolean isManual) {
        this.isManual = isManual;
    }

    private void requestVersion(FragmentActivity activity) {
        if (checking) {
            return;
        }
        try {
            checking = true;
            // Reads the installed versionCode, which is both sent to the server and compared with
            // its reply.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            final int versionCode = packageInfo.versionCode;
            AppVersionEntity entity = new AppVersionEntity();
            entity.setCurrentVersionCode(versionCode);
            entity.setType(1);
            // A version code of zero or less sends no request at all.
            if (versionCode > 0) {
                AppVersionApi versionApi = HttpNewHelper.getRetrofit().create(AppVersionApi.class);
                versionApi.getLatestVersion(entity).compose(RxSchedulers.io_main())
                        .subscribe(new BaseNewObserver<LatestVersion>() {

                            @Override
                            public void onHandleSuccess(LatestVersion latestVersion) {
                                handleVersion(latestVersion);
                            }

                            private void handleVersion(LatestVersion latestVersion) {
                                // A null reply, or a server version code equal to or below the
                                // installed one, counts as up to date. For example, installed 12
                                // and server 12 show a toast on a manual check and no dialog.
                                if (latestVersion == null || latestVersion.getVersionCode() <= versionCode) {
                                    if (isManual) {
                                        ToastUtils.show("已是最新版本");
                                    }
                                } else {
                                    // The dialog uses the fragment manager of the activity
                                    // captured when the check started.
                                    UpdateDialogFragment.show(activity.getSupportFragmentManager(), latestVersion);
                                }
                            }

                            @Override
                            public void onHandleError(int code, String msg) {
                                super.onHandleError(code, msg);
                                checking = false;
                            }
                        });
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // With no package info no request is sent, so the flag is reset here.
            checking = false;
        }
    }
}
