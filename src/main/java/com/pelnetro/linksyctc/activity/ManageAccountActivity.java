/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, sex and city. initView
 * loads the cached UserInfo from UserUtils, binds the views and calls refreshUserInfo. Nickname
 * and city edits go to UserInfoAlterActivity, while sex and avatar changes are sent from here
 * through updatePersonalInfo with the whole userInfo object. A successful save writes userInfo
 * back to UserUtils as Gson JSON, and a UserInfoUpdateEvent reloads that cache into the screen.
 * The avatar path runs from the image selector through onActivityResult, then uploadAvatar, then
 * updateHeadUrl.
 */
package com.pelnetro.linksyctc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.api.AppVersionApi;
import com.pelnetro.linksyctc.api.UserApi;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.entity.other.UserInfoUpdateEvent;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.Base64Utils;
import com.pelnetro.linksyctc.utils.image.GlideImageLoader;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.image.activity.ImageSelectorActivity;

import image.encode.core.ImageEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户管理
 */
public class ManageAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Profile shared by every save in this screen; each update changes it in place and sends it
     * whole, so it must hold the current value of every field. It is null when UserUtils has no
     * cached user.
     */
    private UserInfo userInfo;
    private TextView usernameView;
    private TextView sexView;
    private TextView phoneView;
    private TextView cityView;
    private ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        setStatusBarColor(R.color.white);
        initView();
    }

    private void initView() {
        userInfo = UserUtils.getUserInfo(this);
        usernameView = findViewById(R.id.tv_username);
        sexView = findViewById(R.id.tv_sex);
        cityView = findViewById(R.id.tv_city);
        phoneView = findViewById(R.id.tv_phone);
        // Optional preview passed in by the opening screen; refreshUserInfo below still starts a
        // Glide load of headUrl into the same view.
        Bitmap bitmap = getIntent().getParcelableExtra("img_bitmap");
        avatarView = findViewById(R.id.iv_img);
        if (bitmap != null) {
            avatarView.setImageBitmap(bitmap);
        }
        avatarView.setOnClickListener(this);
        refreshUserInfo();
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_city).setOnClickListener(this);
    }

    private void refreshUserInfo() {
        // Without a cached user the labels keep their layout text and the avatar keeps any preview
        // bitmap.
        if (userInfo == null) {
            return;
        }
        // Falls back to the phone number when the display name is empty.
        usernameView.setText(StringUtils.isEmpty(userInfo.getDisplayName()) ? userInfo.getPhoneNo() : userInfo.getDisplayName());
        sexView.setText(CarStatusUtils.getSexName(userInfo.getSex()));
        phoneView.setText(userInfo.getPhoneNo());
        cityView.setText(userInfo.getFromCity());
        new GlideImageLoader().loadCircleWithPlaceholder(this, avatarView, userInfo.getHeadUrl(), R.drawable.home_card_no_login);
    }

    @Override
    public void titleLeftBtnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_img:
                // 0x3CE is the request code that onActivityResult checks before it reads the
                // selected paths.
                ImageSelectorActivity.start(this, 0x3CE, true
                        , false, true, 1, null);
                break;
            case R.id.ll_nickname:
                // Type 0 opens the nickname editor and type 1 the city editor; they are started
                // with startActivity, so no result comes back here and the screen is redrawn only
                // through refreshData.
                openUserInfoAlter(0);
                break;
            case R.id.ll_sex:
                showSexDialog();
                break;
            case R.id.ll_city:
                openUserInfoAlter(1);
                break;
        }
    }

    private void openUserInfoAlter(int type) {
        Intent intent = new Intent(this, UserInfoAlterActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 性别修改弹出框
     */
    private void showSexDialog() {
        final String[] items = new String[]{"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Sex is stored 1-based and the dialog is 0-based, so sex 2 gives index 1, the second
        // item; a sex of 0 gives -1, which the dialog shows with nothing checked.
        final int sexIndex = sexToIndex(userInfo.getSex());
        builder.setSingleChoiceItems(items, sexIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping the already checked item only closes the dialog; otherwise which + 1
                // turns the index back into the stored code, e.g. index 0 becomes sex 1.
                if (sexIndex != which) {
                    updateSex(which + 1);
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private int sexToIndex(int sex) {
        return sex - 1;
    }

    private void updateSex(final int sex) {
        // Kept so the error handler can put it back.
        final int oldSex = userInfo.getSex();
        // Set before the request because updatePersonalInfo sends the whole userInfo object.
        userInfo.setSex(sex);
        HttpNewHelper.getRetrofit().create(UserApi.class).updatePersonalInfo(userInfo)
                .compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver() {
            @Override
            public void onHandleSuccess(Object data) {
                onSexSaved((String) data);
            }

            public void onSexSaved(String data) {
                // Persists the changed profile, so the next getUserInfo, including the one in
                // refreshData, sees the new sex.
                UserUtils.saveUserInfo(ManageAccountActivity.this, new Gson().toJson(userInfo));
                userInfo.setSex(sex);
                sexView.setText(CarStatusUtils.getSexName(sex));
            }

            @Override
            public void onHandleError(int code, String message) {
                // A refused change is taken back, so the dialog and a later save keep the old sex.
                userInfo.setSex(oldSex);
                super.onHandleError(code, message);
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code or a cancelled selection are ignored.
        if (resultCode == RESULT_OK && requestCode == 0x3CE) {
            ArrayList<String> pathList = (ArrayList<String>) data.getSerializableExtra("outputList");
            LogUtils.debug(pathList.toString());
            // Only the first selected path is uploaded.
            uploadAvatar(pathList.get(0));
        }
    }

    private void uploadAvatar(String imgPath) {
        File file = new File(imgPath);
        String base64Str = "";
        try {
            // The file is encoded to bytes and then Base64 for the request body; on IOException
            // the stack trace is printed and nothing is uploaded or shown.
            byte[] data = new ImageEncoder(this).toBytes(file);
            base64Str = Base64Utils.encode(data);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        ImageUpEntity imageUpEntity = new ImageUpEntity();
        imageUpEntity.setBase64Str(base64Str);
        imageUpEntity.setUserId(UserUtils.getUserId(this));
        HttpNewHelper.getRetrofit().create(AppVersionApi.class).uploadBase64Image(imageUpEntity)
                .compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver(this) {
            @Override
            public void onHandleSuccess(Object data) {
                // The response data is cast to ImageUpInfo; its imgUrl is shown at once and then
                // saved into the profile by updateHeadUrl.
                onAvatarUploaded((ImageUpInfo) data);
            }

            public void onAvatarUploaded(ImageUpInfo imageUpInfo) {
                ImageLoaders.loadCircle(ToastUtils.getContext(), avatarView, imageUpInfo.getImgUrl());
                updateHeadUrl(imageUpInfo.getImgUrl());
            }

            @Override
            public void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                ToastUtils.show(message);
            }
        });
    }

    private void updateHeadUrl(final String headUrl) {
        // The URL lands on userInfo before the request, and only onHeadUrlSaved writes it to the
        // UserUtils cache.
        userInfo.setHeadUrl(headUrl);
        HttpNewHelper.getRetrofit().create(UserApi.class).updatePersonalInfo(userInfo)
                .compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver() {
            @Override
            public void onHandleSuccess(Object data) {
                onHeadUrlSaved((String) data);
            }

            public void onHeadUrlSaved(String data) {
                UserUtils.saveUserInfo(ManageAccountActivity.this, new Gson().toJson(userInfo));
            }

            @Override
            public void onHandleError(int code, String message) {
                super.onHandleError(code, message);
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so the check stops a second registration;
        // unregistering waits for onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UserInfoUpdateEvent event) {
        // Nothing in the event is read; the profile is reloaded from the UserUtils cache and
        // redrawn on the main thread.
        userInfo = UserUtils.getUserInfo(this);
        refreshUserInfo();
    }
}
