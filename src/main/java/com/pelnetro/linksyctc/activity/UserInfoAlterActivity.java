/*
 * Edits one field of the locally cached user info: the nickname when the "type" extra is 0 (the
 * default) and the city otherwise. The right title-bar button writes the typed text into the
 * cached UserInfo and passes it to the presenter. When the presenter reports back through showTip,
 * the edited object is saved locally as JSON, a UserInfoUpdateEvent is posted on the default
 * EventBus, and the page closes.
 */
package com.pelnetro.linksyctc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.other.UserInfoUpdateEvent;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.mvp.contract.TipContract;
import com.pelnetro.linksyctc.mvp.presenter.UserInfoAlterPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

/**
 * * name:修改用户昵称或地区
 */

public class UserInfoAlterActivity extends BaseMvpActivity implements TipContract.View {

    @BindView(R.id.title_temp)
    CommonTitleBar titleTemp;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private UserInfoAlterPresenter presenter;
    private UserInfo userInfo;
    /**
     * 0 昵称 1 地区
     */
    private int type;

    @Override
    protected void initPage() {
        // A missing extra defaults to 0, so the page opens in nickname mode.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            titleTemp.setTitleText("修改昵称");
            etName.setHint("修改昵称");
            tvHint.setVisibility(View.VISIBLE);
        } else {
            titleTemp.setTitleText("修改地区");
            etName.setHint("修改地区");
            tvHint.setVisibility(View.GONE);
        }
        // saveEdit mutates this same object, and showTip saves it, so one instance carries the
        // edit from typing through to storage.
        userInfo = UserUtils.getUserInfo(this);
        titleTemp.setRightBtnListener(this::saveEdit);
    }

    private void saveEdit(View view) {
        if (type == 0) {
            // The text is written as typed, before the server responds; only the selected field
            // changes.
            userInfo.setDisplayName(etName.getText().toString());
        } else {
            userInfo.setFromCity(etName.getText().toString());
        }
        presenter.updateUserInfo(userInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new UserInfoAlterPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_alter;
    }

    @Override
    public void showTip(String text) {
        // 更新本地用户信息并发送通知
        UserUtils.saveUserInfo(UserInfoAlterActivity.this, new Gson().toJson(userInfo));
        EventBus.getDefault().post(new UserInfoUpdateEvent());
        finish();
    }

    @Override
    public void onUserInfoUpdateFailed() {

    }
}
