/*
 * Settings screen that rebuilds its state on every resume. Logout and account deletion appear only
 * when a user id is stored, and the screen also shows the version, the cache size, a stored switch
 * state and the hotline. Taps open the privacy and user-agreement pages, the account-deletion
 * page, or a confirm dialog that clears the cache; the hotline entry asks for confirmation, then
 * opens the dialer. doLogoutClick wipes the stored user id, token and phone, announces the logout
 * by EventBus and by broadcast, then logs out, closes the page and cancels notifications.
 */
package com.pelnetro.linksyctc.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.other.LogoutEvent;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.CommonMessageDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;
import com.pelnetro.linksyctc.utils.CacheUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class SettingListActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept as a field so the clear-cache dialog can reset the label.
     */
    private TextView tv_data_size ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);
        setStatusBarColor(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume picks up login changes made on pages opened from here, such as
        // account deletion.
        updateView();
    }

    /**
     * Click listeners are set again on every call; each setOnClickListener replaces the previous
     * listener instead of adding another.
     */
    private void updateView() {
        if (StringUtils.isEmpty((UserUtils.getUserId(this)))) {
            findViewById(R.id.btn_logout).setVisibility(View.GONE);
            findViewById(R.id.tv_deleteaccount).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_logout).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_deleteaccount).setVisibility(View.VISIBLE);
        }
        TextView tv_version = findViewById(R.id.tv_version);
        String version = ToastUtils.getVersionName(this);
        tv_version.setText("v" + version);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
        findViewById(R.id.tv_deleteaccount).setOnClickListener(this);
        findViewById(R.id.tv_user_policy).setOnClickListener(this);
        tv_data_size = findViewById(R.id.tv_data_cache);
        //设置清除缓存大小
        try {
            // If reading the size throws, the stack trace is printed and the label keeps its
            // layout text or its last value.
            tv_data_size.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SwitchButton sb_ios = findViewById(R.id.sb_ios);
        // On the first call the listener is attached after the stored state is applied, so loading
        // that state does not write it back through onCheckedChanged.
        sb_ios.setCheckedImmediately(UserUtils.getSwitchState(this));
        sb_ios.setOnCheckedChangeListener(this);
       findViewById(R.id.ll_clear_data).setOnClickListener(this);
        /*
         联系客服
         */
        TextView tv_hotline = findViewById(R.id.tv_hotline);
        // The label shows the stored hotline number in brackets.
        tv_hotline.setText("联系客服（" + UserUtils.getHotline(this) + ")");
        tv_hotline.setOnClickListener(this::callHotline);
    }

    /**
     * 联系客服
     * @param view
     */
    private void callHotline(View view) {
        CommonMessageDialog dialog = new CommonMessageDialog(this, "是否确定联系客服?");
        dialog.setActionButton("确定", new CommonMessageDialog.CommonMessageListener() {
            @Override
            public void onActionClick() {
                // ACTION_DIAL opens the dialer with the number filled in; the user still places
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + UserUtils.getHotline(SettingListActivity.this));
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void doLogoutClick(View view) {
        if (!ensureLoggedIn()) return;
        // Empty values make updateView treat the user as logged out, which hides logout and
        // account deletion the next time it runs.
        UserUtils.setUserId(this, "");
        UserUtils.setToken(this, "");
        UserUtils.setPhone(this, "");
        EventBus.getDefault().post(new LogoutEvent());
        sendBroadcast(new Intent("awesome.card.broadcast.action"));
        logoutAndExit();
    }

    private void logoutAndExit() {
        UserUtils.logout(this);
        // cancelAll removes every notification this app has posted.
        finish();
        // 取消所有通知
        NotificationManager ns = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        ns.cancelAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yinsi://隐私协议
                WebViewPromotionActivity.start(this, ToastUtils.getString(R.string.protocal_yinsi),
                        "https://www.citypark.example/vip/myLoginPageController/privacyPolicy");
                break;
            case R.id.tv_user_policy://用户协议
                WebViewPromotionActivity.start(this, ToastUtils.getString(R.string.protocal_user),
                        "https://www.parkingapp.example/vip/myLoginPageController/userAgreement");
                break;
            case R.id.tv_deleteaccount://账号注销
                Intent intent = new Intent(this,DeleteAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clear_data://清除数据缓存
                // CouponDialog acts as a confirm dialog; the cache is cleared only when its action
                // button is pressed.
                final CouponDialog couponDialog = new CouponDialog(this, "您确定要清除缓存吗", "确 定");
                couponDialog.show();
                couponDialog.setListener(new CouponDialog.CouponActionListener() {
                    @Override
                    public void onActionClick() {
                        CacheUtils.clearCache(SettingListActivity.this);
                        // The label is set to zero directly instead of reading the cache size
                        // again.
                        tv_data_size.setText("0.0 M");
                        couponDialog.dismiss();
                    }
                });
                break;
        }
    }
    /**
     * checkbox 状态切换监听
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved at once, and updateView reads it back on the next resume.
        UserUtils.setSwitchState(this, isChecked);
    }
    long[] clickTimes = new long[5];
}
