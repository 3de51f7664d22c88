/*
 * Runs the phone-login screen. A phone number plus either a password or an SMS code is checked by
 * that button's validator and by the agreement checkbox, then passed to LoginPresenter, which
 * answers through the LoginView callbacks. On success the user id and token are stored and the
 * personal-info request is made. The loaded profile is saved before the app broadcasts, opens the
 * main screen, posts a LoginSuccessEvent and closes with RESULT_OK. One countdown timer keeps the
 * get-code link disabled for 59 seconds once the presenter signals it, and a layout listener
 * scrolls the root view so the password login button stays above the soft keyboard.
 */
package com.pelnetro.linksyctc.module.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.BaseActivity;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.api.UserApi;
import com.pelnetro.linksyctc.entity.other.LoginSuccessEvent;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.login.presenter.LoginPresenter;
import com.pelnetro.linksyctc.mvp.ui.dialog.LoadingDialog;
import com.pelnetro.linksyctc.utils.PhoneUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.validator.RuleWrapper;
import com.pelnetro.linksyctc.utils.validator.ValidatorBuilder;
import com.pelnetro.linksyctc.utils.validator.rule.PasswordRule;
import com.pelnetro.linksyctc.utils.validator.rule.PhoneRule;
import com.pelnetro.linksyctc.utils.validator.rule.SmsCodeRule;
import com.pelnetro.linksyctc.widget.ProtocalView;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;
    private Button smsLoginButton;
    private EditText smsCodeInput;
    private TextView getCodeView;
    private RelativeLayout smsLoginLayout;
    private ValidatorBuilder passwordValidator;
    private ValidatorBuilder smsValidator;
    private ProtocalView protocolView;
    private LoadingDialog loadingDialog;
    private LoginPresenter presenter;

    // 倒计时总时长（毫秒），59000 = 59秒；60000 = 60秒
    private long countdownMillis = 59000;

    // 创建 CountDownTimer 实例
    // 参数1：倒计时总时长（同上）  
    // 参数2：间隔时间（1000 = 每隔1秒回调一次；500 = 每隔0.5秒回调一次）
    private CountDownTimer countDownTimer = new CountDownTimer(countdownMillis, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // onTick() 会在每次间隔时间到达时被调用
            // millisUntilFinished 表示剩余时间（毫秒）
            long seconds = millisUntilFinished / 1000;
            // The link is disabled again on every tick, so it stays inactive for the whole
            // countdown.
            getCodeView.setEnabled(false);
            // Seconds are truncated, so 5400 ms left reads "05秒后重发". The % 60 changes nothing
            // while the total stays under 60 seconds.
            getCodeView.setText(String.format("%02d", seconds % 60) + "秒后重发");
        }

        @Override
        public void onFinish() {
            // 倒计时结束时调用
            getCodeView.setText("获取验证码");
            getCodeView.setEnabled(true);
            cancel();
        }
    };

    /**
     * Once login finishes, onUserInfoLoaded sets RESULT_OK, and the caller receives it in
     * onActivityResult with this requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent starter = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        setContentView(R.layout.activity_park_login);
        // The presenter gets this activity, so its results arrive in onLoginResult, showLoading
        // and onCountdownStart below.
        this.presenter = new LoginPresenter(this);
        this.loadingDialog = new LoadingDialog(this);
        initViews();
    }

    private void initViews() {
        protocolView = findViewById(R.id.protocalView);
        loginButton = findViewById(R.id.btn_login);
        smsLoginButton = findViewById(R.id.btn_login_sms);
        getCodeView = findViewById(R.id.tv_getCode);
        smsCodeInput = findViewById(R.id.et_sms);
        usernameInput = findViewById(R.id.et_username);
        // The field is prefilled with the phone number that onUserInfoLoaded saved after the last
        // successful login.
        usernameInput.setText(UserUtils.getPhoneNo(this));
        passwordInput = findViewById(R.id.et_password);
        smsLoginLayout = findViewById(R.id.rl_login_sms);

        findViewById(R.id.iv_back).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        smsLoginButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        // Both validators share the username field, and each adds its own second field. onClick
        // calls validate() before any presenter call.
        passwordValidator = new ValidatorBuilder(this)
                .setButton(loginButton)
                .addRule(new RuleWrapper(new PhoneRule(usernameInput)))
                .addRule(new RuleWrapper(new PasswordRule(passwordInput)))
                .build();

        smsValidator = new ValidatorBuilder(this)
                .setButton(smsLoginButton)
                .addRule(new RuleWrapper(new PhoneRule(usernameInput)))
                .addRule(new RuleWrapper(new SmsCodeRule(smsCodeInput)))
                .build();

        // Only the password login button is kept visible; the SMS login button gets no scrolling.
        LoginActivity.this.bindKeyboardScroll(findViewById(R.id.rootView), loginButton);
    }

    /**
     * The listener runs on every global layout change of the root view's tree, which includes the
     * keyboard opening or closing.
     */
    public void bindKeyboardScroll(View rootView, View targetView) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            adjustScrollForKeyboard(rootView, targetView);
        });
    }

    private static void adjustScrollForKeyboard(View rootView, View targetView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r); // 获取可视区域（不包括输入法）

        int screenHeight = rootView.getRootView().getHeight();
        // With a screen height of 2000 and a visible bottom of 1200, keypadHeight is 800, which is
        // above 500, so the keyboard counts as shown. A gap under a quarter of the screen counts
        // as hidden.
        int keypadHeight = screenHeight - r.bottom; // 键盘高度

        if (keypadHeight > screenHeight / 4) { // 键盘弹出
            // Resetting first makes getLocationInWindow report the button's unscrolled position.
            // Otherwise the earlier offset would be counted twice.
            rootView.scrollTo(0, 0);
            // 目标按钮位置
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            // For a button top of 1500 and a height of 120, btnBottom is 1620. With r.bottom at
            // 1200, the root scrolls up 420 px so the button's bottom meets the keyboard's top.
            int btnBottom = location[1] + targetView.getHeight();
            // 让按钮露出来：rootView向上滚动（btnBottom - r.bottom）像素
            rootView.scrollTo(0, btnBottom - r.bottom);
        } else { // 键盘收起
            rootView.scrollTo(0, 0);
        }
    }

    @Override
    public void onLoginResult(LoginSuccessResult result, String errorMsg) {
        // A non-null result means success; errorMsg is shown only when result is null.
        if (result != null) {
            saveLoginAndFetchUser(result);
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Both buttons change text together, whichever one started the login.
        loginButton.setText(isLoading ? "正在登录" : "登录");
        smsLoginButton.setText(isLoading ? "正在登录" : "登录");
    }

    @Override
    public void onCountdownStart() {
        // The get-code link is disabled through onTick until onFinish re-enables it.
        countDownTimer.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from updating views after the screen is destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_login_sms:
                if (smsValidator.validate()) {
                    // The agreement is checked only after the fields pass validation.
                    if (!protocolView.isChecked()) {
                        ToastUtils.show("请同意服务协议方可登录");
                        return;
                    }
                    // The SMS code goes in as the third argument of login.
                    presenter.login(getTrimmedText(usernameInput), null, getTrimmedText(smsCodeInput));
                }
                break;
            case R.id.btn_login:
                if (passwordValidator.validate()) {
                    if (!protocolView.isChecked()) {
                        ToastUtils.show("请同意服务协议方可登录");
                        return;
                    }
                    // The password is sent as typed; spaces may belong to it.
                    presenter.login(getTrimmedText(usernameInput), passwordInput.getText().toString(), null);
                }
                break;
            case R.id.tv_getCode:
                // Only the phone format is checked here, so a code can be requested before
                // anything else is filled in.
                if (PhoneUtils.isPhoneNumber(getTrimmedText(usernameInput))) {
                    presenter.sendSmsCode(getTrimmedText(usernameInput));
                } else {
                    ToastUtils.show("请输入正确的电话号码");
                }
                break;
        }
    }

    private String getTrimmedText(EditText editText) {
        // Trims the text and then removes every space character, so " 138 1234 5678 " becomes
        // "13812345678". Tabs and other whitespace inside the text are kept.
        return editText.getText().toString().trim().replaceAll(" ", "");
    }

    private void saveLoginAndFetchUser(LoginSuccessResult result) {
        // Id and token are stored before the profile request, so they stay saved even if that
        // request fails. Only its success reaches onUserInfoLoaded.
        UserUtils.saveUserId(ToastUtils.getContext(), result.getUserId());
        UserUtils.saveToken(ToastUtils.getContext(), result.getToken());
        HttpNewHelper.getRetrofit().create(UserApi.class).getPersonalInfo(new UserIdEntity(result.getUserId())).compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver() {
            @Override
            public void onHandleSuccess(Object result) {
                // The cast assumes the success payload is a UserInfo.
                handleUserInfo((UserInfo) result);
            }

            public void handleUserInfo(UserInfo userInfo) {
                onUserInfoLoaded(userInfo);
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Errors go to the base observer's handling, and the screen stays open.
                super.onHandleError(code, msg);
            }
        });

    }

    private void onUserInfoLoaded(UserInfo userInfo) {
        // Phone number and serialized profile are stored before the broadcast, the main-screen
        // launch and the event.
        UserUtils.savePhoneNo(ToastUtils.getContext(), userInfo.getPhoneNo());
        UserUtils.saveUserInfo(this, new Gson().toJson(userInfo));
        Intent intent = new Intent();
        intent.setAction("awesome.card.broadcast.action");
        sendBroadcast(intent);
        NewMainActivity.start(this);
        EventBus.getDefault().post(new LoginSuccessEvent());
        // setResult comes before onBackPressed, so the result is already set when the screen
        // closes.
        setResult(RESULT_OK);
        onBackPressed();
    }
}
