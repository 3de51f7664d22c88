/*
 * Account-deletion screen. Submit requires the notice view to be checked and then asks for
 * confirmation in a CouponDialog. Confirming first runs ensureLoggedIn, which redirects to login
 * by itself when the login is invalid. It then blanks the stored user id, session id and user
 * name. It posts a LogoutEvent on EventBus and sends the "awesome.card.broadcast.action"
 * broadcast. Last, it clears login data, finishes and cancels all of the app's notifications.
 */
package com.pelnetro.linksyctc.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.other.LogoutEvent;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.NoticeView;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountActivity extends BaseActivity {

    @BindView(R.id.noticeView)
    NoticeView noticeView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.white);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the notice is unchecked, the only effect is a toast; no dialog opens.
                if (noticeView.isChecked()){
                    // 确认注销弹窗
                    CouponDialog couponDialog = new CouponDialog(DeleteAccountActivity.this,"确定要注销吗？","确 定");
                    couponDialog.show();
                    couponDialog.setListener(new CouponDialog.CouponActionListener() {
                        @Override
                        public void onActionClick() {
                           confirmDelete();
                        }

                        private void confirmDelete() {
                            // 注销账户
                            deleteAccount();
                        }
                    });

                }else{
                    ToastUtils.show("请勾选重要提醒确认您已阅读并同意《重要提醒》");
                }
            }
        });
    }

    /**
     * 注销用户
     */
    private void deleteAccount() {

        // When the login is invalid, ensureLoggedIn has already shown a toast, cleared data and
        // opened login in a new task, so nothing more is done here.
        if (!ensureLoggedIn()) {
            return;
        }
        //先将存储在本地的登录信息全部删除
        UserUtils.saveUserId(this, "");
        UserUtils.saveSessionId(this, "");
        UserUtils.saveUserName(this, "");

        // The local values are blanked before this point, so any LogoutEvent subscriber or
        // broadcast receiver that reads UserUtils already sees empty values.
        EventBus.getDefault().post(new LogoutEvent());
        Intent intent = new Intent("awesome.card.broadcast.action");
        sendBroadcast(intent);

        clearSessionAndExit();

    }

    private void clearSessionAndExit() {
        //统一处理登出数据
        UserUtils.clearLoginData(this);
        // The cancel below still runs after finish, because finish only schedules the activity's
        // teardown.
        this.finish();
        //清除通知栏上的推送通知
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }




}
