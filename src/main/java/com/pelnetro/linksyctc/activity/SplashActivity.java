/*
 * Shows the splash screen and makes the privacy agreement a gate for everything else: until it is
 * accepted, only the agreement dialog appears. Once it is agreed, initSdks starts the map,
 * crash-report, X5 web view, push and speech SDKs and posts a jump 3000 ms later to the guide or
 * main page. Location permission is requested at most once. The outcome is stored through
 * UserUtils as "0" for granted or "1" for denied, so later launches either stay silent or show a
 * toast.
 */
package com.pelnetro.linksyctc.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import io.reactivex.rxjava3.functions.Consumer;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.dialog.PrivacyAlertDialog;
import com.pelnetro.linksyctc.service.PushIntentService;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.tbruyelle.rxpermissions3.Permission;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

/**
 * APP闪屏
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only in initSdks, so it stays null until privacy is agreed; onDestroy checks for
     * null before using it.
     */
    private TextView skipButton;
    // One instance, so onDestroy can remove the posted jump.
    private final Runnable delayedJump = this::onDelayedJump;

    // 跳过倒计时定时器
    private final CountDownTimer skipTimer = new CountDownTimer(3200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds come from integer division, so 2950 ms left shows "跳过(2s)".
            skipButton.setText("跳过" + "(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // 倒计时结束时自动跳转
            skipButton.setText("跳过" + "(" + 0 + "s)");
            // Finishing the countdown leads to the same jumpToNextPage as a click or the posted
            // runnable.
            jumpToNextPage();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs before the location check. If privacy is already agreed it initializes the SDKs at
        // once; otherwise it shows the dialog, and the location check waits for onAgreed.
        checkPrivacyAgreement();

        // Covers only users who agreed on an earlier launch; a fresh agreement reaches
        // checkLocationPermission from onAgreed instead.
        if(UserUtils.isPrivacyAgreed(this)){
            // 检查位置权限状态
            checkLocationPermission();
        }
    }

    /**
     * 检查位置权限状态
     */
    private void checkLocationPermission(){
        // An empty stored state means the permission was never asked, so the system request is
        // made only on that first pass.
        if(StringUtils.isEmpty(UserUtils.getLocationPermissionState(this))){
            // 检查位置权限状态
            getRxPermissions().requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe((Consumer<Permission>) this::handlePermissionResult);

        }else{
            // 不是第一次提示权限，2次提示不在提示
            if(UserUtils.getLocationPermissionState(this).equals("1")){
                // "1" means it was denied before, so a toast replaces a second request; "0"
                // (granted) does nothing.
                ToastUtils.show(ToastUtils.getString(R.string.app_permissons_not_grant_location));
            }
        }
    }

    /**
     * 权限检测回调
     */
    private void handlePermissionResult(Permission permission)throws Throwable{
        // requestEach emits one Permission per requested name, and the outcome is persisted for
        // checkLocationPermission to read next time.
        if(permission.granted){
            // 位置权限
            if(permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                UserUtils.setLocationPermissionState(SplashActivity.this, "0");
            }
        }else{
            if(permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                UserUtils.setLocationPermissionState(SplashActivity.this, "1");
            }
        }
    }

    /**
     * 检查 隐私协议 是否同意
     */
    private void checkPrivacyAgreement() {

        if (UserUtils.isPrivacyAgreed(this)) {
            initSdks();
        } else {
            PrivacyAlertDialog privacyAlertDialog = new PrivacyAlertDialog(this);
            privacyAlertDialog.setListener(new PrivacyAlertDialog.PrivacyDialogListener() {
                @Override
                public void onCancelled() {
                    // Declining closes the splash without initializing any SDK or scheduling a
                    // jump.
                    finish();
                }

                @Override
                public void onAgreed() {
                    // Persisting first makes later launches take the initSdks branch directly and
                    // skip the dialog.
                    UserUtils.setPrivacyAgreed(SplashActivity.this,true);
                    // 检查位置权限状态
                    checkLocationPermission();
                    initSdks();
                }
            });
            privacyAlertDialog.show();
        }
    }

    /**
     * 初始化bugly
     */
    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * 初始语音插件科大讯飞初始化
     */
    private void initSpeechUtility() {
        SpeechUtility.createUtility(SplashActivity.this, "appid" + "=" + "YOUR_IFLYTEK_APP_ID");
    }

    /**
     * 初始化 各种 sdk
     */
    private void initSdks() {

        // The button is looked up here rather than in onCreate, so it is wired only after
        // agreement.
        skipButton = findViewById(R.id.sp_jump_btn);
        skipButton.setOnClickListener(this);
        startCountdown(); // 3秒后自动跳转

        //百度地图初始化
        SDKInitializer.initialize(getApplicationContext());

        //bugly crash
        initCrashReport();
        //x5浏览器webview
        QbSdk.initX5Environment(getApplicationContext(), null);

        // 个推SDK初始化
        PushManager.getInstance().initialize(this, PushService.class);
        // 注册个推消息服务
        PushManager.getInstance().registerPushIntentService(this, PushIntentService.class);

        initSpeechUtility();
    }

    /**
     * 开启 hanler 3s 自动跳转
     */
    private void startCountdown() {
        skipButton.setVisibility(View.INVISIBLE);
        // Posting the shared delayedJump instance lets removeCallbacks in onDestroy match and
        // cancel it.
        skipButton.postDelayed(delayedJump, 3000);
    }

    /**
     * 自动跳转的handler回调
     */
    private void onDelayedJump() {
        jumpToNextPage();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sp_jump_btn) {
            // 用户点击跳过，立即跳转
            jumpToNextPage();
        }
    }

    /**
     * 跳转到主页
     */
    private void jumpToNextPage() {
        // Chooses the guide screen when UserUtils says it should be shown; otherwise it opens the
        // main page.
        if(UserUtils.shouldShowGuide(this)){
            GuideActivity.Launcher.start(this);
        }else{
            NewMainActivity.start(this);
        }
        // Finishing after the start keeps the splash out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer and removes the posted jump so neither can start a page after the
        // activity is destroyed.
        if (skipTimer != null) {
            skipTimer.cancel();
        }
        if (skipButton != null) {
            skipButton.removeCallbacks(delayedJump);
        }
    }
}
