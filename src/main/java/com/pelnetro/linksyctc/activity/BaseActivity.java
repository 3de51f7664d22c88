/*
 * Shared base for the app's activities: on creation it sets the slide-in animation, locks portrait
 * and builds one RxPermissions instance, and it shows a loading dialog created on first use. Its
 * helpers open other activities, and its login checks read the session id and user id through
 * UserUtils. When either value is empty, the check wipes the stored login data and opens
 * LoginActivity in a fresh task. The static isWokenFromBackground flag links onResume and onStop
 * across all subclasses: the first resume after the flag is cleared stores a launch time, and a
 * stop while the app's process is not in the foreground clears the flag and resets that time.
 * Subclasses can override lockPortrait and shouldAnimateBack.
 */
package com.pelnetro.linksyctc.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.LoadingDialog;
import com.pelnetro.linksyctc.utils.DateUtils;
import com.pelnetro.linksyctc.utils.StatusBarHelper;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every activity in the process; it starts false, so the
     * first onResume after launch records a launch time.
     */
    public static boolean isWokenFromBackground;
    private LoadingDialog loadingDialog;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only here, so requestPermissions and getRxPermissions depend on onCreate having
        // run first; before that this field is null.
        rxPermissions = new RxPermissions(this);
        //activity 切换动画
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left);
        //禁止横屏
        lockPortrait();
    }


    /**
     * Called from onCreate; a subclass that overrides it with an empty body keeps free rotation,
     * as CustomPushActivity does.
     */
    protected void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 设置状态栏透明
     */
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /*
     * 设置状态栏颜色
     * */
    public void setStatusBarColor(int statColor) {

        // Below KitKat the call does nothing. Otherwise it sets the translucent status flag and
        // tints the status bar area through StatusBarHelper, so statColor is a color resource id
        // such as R.color.white, not an ARGB value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            window.setAttributes(winParams);
            StatusBarHelper statusBarFont = new StatusBarHelper(BaseActivity.this);
            statusBarFont.setTintEnabled(true);
            statusBarFont.setTintResource(statColor);

        }
    }

    /*
     * 启动某一个activity
     * */
    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(BaseActivity.this, cls));
    }

    /**
     * 登录校验，失效时提示并清除登录信息后跳转登录页
     */
    public boolean ensureLoggedIn() {
        return checkLoginValid(true);
    }

    /**
     * 登录信息有效时返回 true；否则（按 showToast 决定是否提示）清除登录信息并跳转登录页
     */
    public boolean checkLoginValid(boolean showToast) {
        // Both the session id and the user id must be non-empty; if either one is missing, the
        // user counts as logged out.
        if (!StringUtils.isEmpty(UserUtils.getSessionId(this)) && !StringUtils.isEmpty(UserUtils.getUserId(this))) {
            return true;
        }
        if (showToast) {
            ToastUtils.show("用户已过期，请重新登录");
        }
        // After clearLoginData, the three keys are also written as empty strings, so the test
        // above fails on the next check.
        UserUtils.clearLoginData(this);
        UserUtils.saveSessionId(this, "");
        UserUtils.saveUserId(this, "");
        UserUtils.saveUserName(this, "");
        // openActivityClearTask also finishes this activity, so a caller that gets false should
        // stop its own work.
        openActivityClearTask(LoginActivity.class);
        return false;
    }

    /*
     * 启动,清除所有任务
     * */
    public void openActivityClearTask(Class<? extends Activity> cls) {
        Intent intent = new Intent(BaseActivity.this, cls);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task before the
        // target starts, so Back from the target leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /*
     * 判断用户是否已登录，如果已登录，启动这个activity
     * 传递过来的参数中只有类class
     * */
    public void openActivityIfLoggedIn(Class<? extends Activity> cls) {
        // Passes false, so an expired login sends the user to the login page without a toast.
        if (!checkLoginValid(false)) {
            return;
        }
        startActivity(new Intent(BaseActivity.this, cls));
    }

    /*
     * 传递过来的参数中只有类class
     * */
    public void openActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(new Intent(BaseActivity.this, cls), requestCode);
    }

    /**
     * 标题栏左侧按钮点击，默认返回
     *
     * @param view
     */
    public void titleLeftBtnClick(View view) {
        this.onBackPressed();
    }

    public void titleCenterBtnClick(View view) {

    }

    public void titleRightBtnClick(View view) {

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume. Moving between the app's own activities keeps the flag true,
        // so only the first resume after the app went to the background stores a new launch time.
        if (isWokenFromBackground == false) {
            isWokenFromBackground = true;
            Log.i("ACTIVITY11123", "程序从后台唤醒");
            this.recordLaunchTime();
        }
        super.onResume();
    }

    /*
     * 记录应用启动时间
     * */
    public void recordLaunchTime() {
        UserUtils.saveLaunchTime(this, DateUtils.currentTimeMillis());
    }


    /*
     * 重置启动时间
     * */
    public void recordBackgroundTime() {
        UserUtils.getLaunchTime(this, 0L);
        // The stored launch time is read and the elapsed time is computed, but the line after the
        // if saves 0 in every case, so each call leaves the launch time at 0.
        long time = UserUtils.getLaunchTime(this, 0L) > 0 ? DateUtils.currentTimeMillis() - UserUtils.getLaunchTime(this, 0L) : 0;
        if (time <= 0) {
            UserUtils.saveLaunchTime(this, 0L);
        }
        UserUtils.saveLaunchTime(this, 0L);
    }

    @Override
    protected void onStop() {
        // While the user switches between the app's own activities the process is still
        // foreground, so the flag stays set and no reset happens.
        if (!isAppForeground()) {
            isWokenFromBackground = false;
            Log.i("ACTIVITY11123", "程序进入后台");
            recordBackgroundTime();
        }
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        // Any exception thrown by the back handling is printed and swallowed, and then the reverse
        // animation is skipped.
        try {
            super.onBackPressed();
            // Plays the mirror of the animation set in onCreate; a subclass that returns false
            // from shouldAnimateBack keeps the default transition.
            if (shouldAnimateBack()) {
                overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 子类可覆写此方法以禁用返回动画
     */
    public boolean shouldAnimateBack() {
        return true;
    }

    /**
     * Returns true only when a running process named exactly as the package has
     * IMPORTANCE_FOREGROUND. A null process list counts as background, and processes with other
     * names are never matched.
     */
    public boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningApp : runningAppProcesses) {
            if (runningApp.processName.equals(packageName) && runningApp.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a shown loading dialog as the activity goes away; when no dialog was ever
        // created, the call does nothing.
        hideLoadingDialog();
    }

    public void showLoadingDialog() {
        try {
            // One dialog per activity, created on first use and reused after that; any exception
            // while showing it is swallowed without a log.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        } catch (Exception e) {

        }


    }

    public void hideLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void requestPermissions(String... permissions) {
        // request emits true only if every listed permission was granted; a single denial calls
        // onBackPressed, which closes this screen.
        rxPermissions.request(permissions).subscribe(granted -> {
            onPermissionResult(granted);
        });
    }

    private void onPermissionResult(Boolean granted) throws Throwable {
        if (!granted) {
            //不允许该权限就返回
            onBackPressed();
        }
    }

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }


}
