/*
 * Shows whether the current user's real-name check is complete and, while it is not, opens
 * IdentityActivity from an entry row. The status is fetched through the presenter on every
 * onResume and again when a FinishEvent with message "data" arrives. onRealNameResult turns the
 * answer into text, colour, an arrow icon and the row's enabled state. EventBus registration
 * happens in initPage and is undone in onDestroy.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.identifycenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.other.FinishEvent;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.mvp.contract.auth.AuthCallbackContract;
import com.pelnetro.linksyctc.mvp.presenter.identity.RealNameAuthenPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.RichText;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 实名认证   entry
 */

public class RealNameAuthenActivity extends BaseMvpActivity
        implements View.OnClickListener, AuthCallbackContract.Callback {
    private TextView ibTitleLeft;
    private RelativeLayout identityLayout;
    private RichText tvIdentity;
    private TextView tvMessage;
    private RealNameAuthenPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realnameauthen;
    }

    @Override
    protected void initPage() {
        presenter = new RealNameAuthenPresenter(this);
        setTranslucentStatusBar();
        initViews();
        // Registration comes after initViews, so an event that reloads the status always finds the
        // views in place.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finishEvent) {
        // Events with any other message are ignored.
        if (finishEvent.getmMsg().equals("data")) {
            loadAuthInfo();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A reload runs on every return to this screen, including the first start, so no separate
        // initial load is needed.
        loadAuthInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregister when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载实名认证信息
     */
    public void loadAuthInfo() {
        presenter.loadRealName(new UserIdEntity(UserUtils.getUserId(this)));
    }

    /**
     * The row is disabled when authenticated, which stops reopening the upload page. Otherwise it
     * shows a right arrow and accepts taps.
     */
    private void updateAuthState(RichText tv, View v, boolean isAuth) {
        tv.setText(isAuth ? R.string.realname_auth_already :
                R.string.realname_auth_not);
        int color = ToastUtils.getColor(isAuth ? R.color.text_hint : R.color.share_blue);
        tv.setTextColor(color);
        if (isAuth) {
            tv.clearDrawables();
        } else {
            tv.setDrawable(RichText.RIGHT, R.mipmap.icon_right);
        }
        v.setEnabled(!isAuth);
    }

    public void initViews() {
        ibTitleLeft = findViewById(R.id.ib_title_left);
        identityLayout = findViewById(R.id.identity_layout);
        tvIdentity = findViewById(R.id.tv_identity);
        tvMessage = findViewById(R.id.tv_message);
        // The row stays disabled until the first status result arrives, so taps before that do
        // nothing.
        identityLayout.setEnabled(false);
        tvMessage.setOnClickListener(this);
        ibTitleLeft.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_message:
                WebViewPromotionActivity.start(this, ToastUtils.getString(R.string.protocal_yinsi),
                        "https://www.smartparking.example/portal/myLoginPageController/privacyPolicy");
                break;
            case R.id.identity_layout:
                openActivity(IdentityActivity.class);
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Override
    public void onRealNameResult(UserRealNameInfo userRealNameInfo) {
        // Only status 2 counts as authenticated. Any other value re-enables the entry row.
        if (userRealNameInfo.getStatus() == 2) {
            updateAuthState(tvIdentity, identityLayout, true);
        } else {
            //未实名认证
            updateAuthState(tvIdentity, identityLayout, false);
        }

    }
}
