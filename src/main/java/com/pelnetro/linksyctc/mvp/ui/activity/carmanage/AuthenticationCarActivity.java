/*
 * Runs licence certification for one plate: it photographs the licence's main and secondary pages,
 * uploads both, then submits the car record. The PlateNewInfo from the "KEY_PLATE_INFO" extra
 * picks the starting layout by its cert status. Captures go through CarCertificationCameraActivity
 * with request codes 425 and 790, and each returned photo is Base64-encoded into frontBase64 or
 * backBase64. Submit uploads the front image at position 0. onImageUploaded then uploads the back
 * at position 1 and, once that returns, sends a CarUpEntity with both URLs. Success moves to
 * CheckingActivity and finishes.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.authen.CarUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.other.UpdateCarSuccessEvent;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.global.GlobalApplication;
import com.pelnetro.linksyctc.mvp.contract2.SettingContract;
import com.pelnetro.linksyctc.mvp.presenter2.AuthenticationCarPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.ActivityStyleUtil;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.Base64Utils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.utils.ClickGuard;
import com.pelnetro.linksyctc.utils.ImageFileUtil;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AuthenticationCarActivity extends BaseMvpActivity implements View.OnClickListener, SettingContract.View{

    private PlateNewInfo plateInfo;

    private ImageView frontImageView;
    private ImageView backImageView;
    private Button submitButton;
    /**
     * File name the camera is asked to write; it is set before each capture and read back in
     * onActivityResult, so only the latest capture's file is known.
     */
    private String currentImagePath;
    /**
     * Local paths of captured photos: index 0 holds the main page, index 1 the secondary page.
     */
    private String[] imagePaths = new String[2];
    /**
     * Both Base64 strings must be non-empty before submit; the reset for re-authentication clears
     * them to "".
     */
    private String frontBase64;
    private String backBase64;
    /**
     * The URLs start from plateInfo for statuses 2 to 4 and are replaced by the values returned
     * from the image uploads.
     */
    private String frontUrl;
    private String backUrl;
    private AuthenticationCarPresenter presenter;
    private ImageView statusImageView;
    /**
     * While true, the submit button first resets the form for a new capture instead of uploading.
     */
    private boolean isReauthorizing = false;  //是否重新认证
    private boolean hasError;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_car;
    }

    @Override
    protected void initPage() {
        ActivityStyleUtil.setStatusBarColor(this, Color.WHITE);
        // plateInfo must be present: initViews reads its cert status right away.
        plateInfo = getIntent().getParcelableExtra("KEY_PLATE_INFO");
        presenter = new AuthenticationCarPresenter(this);
        initViews();
    }

    private void initViews() {
        TextView tvMsg = findViewById(R.id.tvMsg);
        // Joins four message strings, each after a bullet, into one text.
        tvMsg.setText(
                " \u2022" + getResources().getString(R.string.car_check_mgs) + " \u2022" +
                        getResources().getString(R.string.car_check_mgs_send) + " \u2022" +
                        getResources().getString(R.string.car_check_mgs_third) + " \u2022" +
                        getResources().getString(R.string.car_check_mgs_four));

        frontImageView = findViewById(R.id.iv_one);
        backImageView = findViewById(R.id.iv_two);
        statusImageView = findViewById(R.id.iv_status);
        submitButton = findViewById(R.id.btn_authentication);
        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.getBtnRight().setOnClickListener(this);
        submitButton.setOnClickListener(this);
   // 显示认证错误
        findViewById(R.id.tvError).setVisibility(hasError ? View.VISIBLE : View.GONE);
        // Status 1 makes the images clickable with "马上认证". Status 2 shows the stored images, hides
        // the button and shows the audit icon. Statuses 3 and 4 show the stored images and set
        // isReauthorizing. Status 4 also shows tvError and the refuse icon. Any other value keeps
        // the layout defaults and leaves the images without click handling.
        switch (plateInfo.getCertStatus()) {
            case 1:
                submitButton.setBackgroundResource(R.drawable.shape_rec_r4_primary);
                submitButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                statusImageView.setVisibility(View.GONE);
                submitButton.setText("马上认证");
                frontImageView.setOnClickListener(this);
                backImageView.setOnClickListener(this);
                break;
            case 2:
                frontUrl = plateInfo.getDriveImg();
                backUrl = plateInfo.getCarProspectImg();
                // Glide shows the placeholder while the stored URL loads and the error image if
                // that load fails.
                Glide.with(AuthenticationCarActivity.this)
                        .load(plateInfo.getDriveImg())
                        .error(R.mipmap.driving_license1)
                        .placeholder(R.mipmap.driving_license1).into(frontImageView);
                Glide.with(AuthenticationCarActivity.this)
                        .load(plateInfo.getCarProspectImg())
                        .error(R.mipmap.driving_license2)
                        .placeholder(R.mipmap.driving_license1).into(backImageView);
                submitButton.setVisibility(View.GONE);
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.icon_audit);
                break;
            case 3:
                isReauthorizing = true;
                submitButton.setText("重新认证");
                submitButton.setVisibility(View.GONE);
                frontUrl = plateInfo.getDriveImg();
                backUrl = plateInfo.getCarProspectImg();
                Glide.with(AuthenticationCarActivity.this)
                        .load(plateInfo.getDriveImg())
                        .error(R.mipmap.driving_license1)
                        .placeholder(R.mipmap.driving_license1).into(frontImageView);
                Glide.with(AuthenticationCarActivity.this)
                        .load(plateInfo.getCarProspectImg())
                        .error(R.mipmap.driving_license2)
                        .placeholder(R.mipmap.driving_license1).into(backImageView);
                submitButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
                submitButton.setBackgroundResource(R.drawable.shape_rec_r4_white);
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.icon_already_auth);
                break;
            case 4:
                isReauthorizing = true;
                frontUrl = plateInfo.getDriveImg();
                backUrl = plateInfo.getCarProspectImg();
                Glide.with(AuthenticationCarActivity.this)
                        .load(plateInfo.getDriveImg())
                        .error(R.mipmap.driving_license1)
                        .placeholder(R.mipmap.driving_license1).into(frontImageView);
                Glide.with(AuthenticationCarActivity.this)
                        .load(plateInfo.getCarProspectImg())
                        .error(R.mipmap.driving_license2)
                        .placeholder(R.mipmap.driving_license1).into(backImageView);
                submitButton.setBackgroundResource(R.drawable.shape_rec_r4_primary);
                submitButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
                submitButton.setText("马上认证");
                findViewById(R.id.tvError).setVisibility(View.VISIBLE);
                statusImageView.setVisibility(View.VISIBLE);
                statusImageView.setImageResource(R.drawable.icon_refuse);
                break;
        }
    }

    public static void start(Context context, PlateNewInfo plateInfo) {
        Intent intent = new Intent(context, AuthenticationCarActivity.class);
        // The parcelable goes under the same key that initPage reads.
        intent.putExtra("KEY_PLATE_INFO", plateInfo);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_one: // 主页
                // The request code chooses the branch in onActivityResult, and the boolean chooses
                // the page mask in the camera screen.
                openCamera(true, 425);
                break;
            case R.id.iv_two: // 副页
                openCamera(false, 790);
                break;
            case R.id.btn_authentication:
                // In re-authentication the first press only resets the images, the Base64 data and
                // the button; the next press takes the upload branch.
                if (isReauthorizing) {
                    frontImageView.setImageResource(R.mipmap.driving_license1);
                    backImageView.setImageResource(R.mipmap.driving_license2);

                    frontBase64 = "";
                    backBase64 = "";
                    isReauthorizing = false;
                    submitButton.setBackgroundResource(R.drawable.shape_rec_r4_white);
                    submitButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
                    submitButton.setText("重新上传");
                    findViewById(R.id.tvError).setVisibility(View.GONE);
                    statusImageView.setVisibility(View.GONE);
                    frontImageView.setOnClickListener(this);
                    backImageView.setOnClickListener(this);
                } else {
                    // Presses the guard reports as too fast are dropped before any check or
                    // upload.
                    if (ClickGuard.isFastClick()) return;
                    // Only photos captured in this session count, because the check uses the
                    // Base64 data and ignores any stored URLs.
                    if (StringUtils.isEmpty(frontBase64)) {
                        ToastUtils.show("请拍摄行驶证主页");
                        return;
                    }
                    if (StringUtils.isEmpty(backBase64)) {
                        ToastUtils.show("请拍摄行驶证副页");
                        return;
                    }
                    // Only the front upload starts here; the chain continues in onImageUploaded.
                    uploadFrontImage();
                }
                break;
        }
    }

    /**
     * 打开拍照
     */
    private void openCamera(boolean isZhengMian, int requestCode) {
        // A fresh name for each capture, kept so the result handler can rebuild the same file
        // path.
        currentImagePath = ImageFileUtil.newFileName();
        Intent intent = new Intent(this, CarCertificationCameraActivity.class);
        intent.putExtra("outputFilePath", ImageFileUtil.getFile(GlobalApplication.getInstance(), currentImagePath).getAbsolutePath());
        intent.putExtra("nativeEnable", false); // 开启内置相机
        intent.putExtra("is_zhengmian", isZhengMian);
        intent.putExtra("nativeEnableManual", true);  // 手动按快门
        // "IDCardFront" is sent for both pages, and both result branches accept only that value
        // coming back.
        intent.putExtra("contentType", "IDCardFront");  // 设定身份证正反面
        startActivityForResult(intent, requestCode);
    }

    /**
     * 上传行驶证主页图片
     */
    private void uploadFrontImage() {
        // When not logged in, nothing is uploaded.
        if (!ensureLoggedIn()) {
            return;
        }
        ImageUpEntity imageUpEntity = new ImageUpEntity();
        imageUpEntity.setUserId(UserUtils.getUserId(this));
        imageUpEntity.setBase64Str(frontBase64);
        // Position 0 marks the front page. onImageUploaded uses it to start the back page upload next.
        presenter.uploadImage(imageUpEntity, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so earlier captures stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 477:
                    // Codes 477 and 85 take the photo path from the returned "output_path" extra
                    // instead of currentImagePath.
                    String frontPath = data.getStringExtra("output_path");
                    LogUtils.log("one:" + frontPath);
                    ImageLoaders.loadWithPlaceholder(this, frontImageView, frontPath, R.mipmap.driving_license1);
                    imagePaths[0] = frontPath;
                    break;
                case 85:
                    String backPath = data.getStringExtra("output_path");
                    LogUtils.log("two:" + backPath);
                    ImageLoaders.loadWithPlaceholder(this, backImageView, backPath, R.mipmap.driving_license2);
                    imagePaths[1] = backPath;
                    break;
                case 67:
                    // Code 67 opens the checking screen and closes this one.
                    CheckingActivity.start(this);
                    finish();
                    break;
                case 425: // 拍摄行驶证主页
                    if (data != null) {
                        String contentType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                // The photo path is rebuilt from currentImagePath; the returned
                                // data only supplies the contentType check.
                                String filePath = ImageFileUtil.getFile(getApplicationContext(), currentImagePath).getAbsolutePath();
                                ImageLoaders.loadWithPlaceholder(this, frontImageView, filePath, R.mipmap.driving_license1);
                                File file = new File(filePath);
                                try {
                                    // If encoding fails, the photo is still displayed but
                                    // frontBase64 keeps its earlier value; when that is empty,
                                    // submit asks for this page again.
                                    frontBase64 = Base64Utils.encode(new image.encode.core.ImageEncoder(this).toBytes(file));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                imagePaths[0] = filePath;
                            }
                        }
                    }
                    break;
                case 790: // 拍摄行驶证副页
                    if (data != null) {
                        String contentType = data.getStringExtra("contentType");
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                String filePath = ImageFileUtil.getFile(getApplicationContext(), currentImagePath).getAbsolutePath();
                                ImageLoaders.loadWithPlaceholder(this, backImageView, filePath, R.mipmap.driving_license2);
                                File file = new File(filePath);
                                try {
                                    // Same as the main page: a failed encoding leaves backBase64
                                    // unchanged.
                                    backBase64 = Base64Utils.encode(new image.encode.core.ImageEncoder(this).toBytes(file));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                imagePaths[1] = filePath;
                            }
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onCarUploadFailed() {
        // Re-enables submit so the user can try the car upload again.
        submitButton.setEnabled(true);
    }

    @Override
    public void onCarUploaded() {
        submitButton.setEnabled(true);
        // On success this opens the checking screen, finishes, and then notifies EventBus
        // subscribers.
        CheckingActivity.start(this);
        finish();
        //通知车辆信息已更新
        EventBus.getDefault().post(new UpdateCarSuccessEvent());
    }

    @Override
    public void onImageUploaded(String imageUrl, int position) {
        // The chain is: submit, then front upload at 0, then the reply at 0 starts the back upload
        // at 1, then the reply at 1 submits the car. Any position other than 0 is treated as the
        // back page.
        if (position == 0) {
            this.frontUrl = imageUrl;

            ImageUpEntity imageUpEntity = new ImageUpEntity();
            imageUpEntity.setUserId(UserUtils.getUserId(this));
            imageUpEntity.setBase64Str(backBase64);
            presenter.uploadImage(imageUpEntity, 1);
        } else {
            this.backUrl = imageUrl;
   //上传车辆接口
            String userId = UserUtils.getUserId(this);
            // The plate comes from the intent's plateInfo, not from anything typed on this screen.
            String plateNo = plateInfo.getPlateNum();
            CarUpEntity carUpEntity = new CarUpEntity();
            carUpEntity.setUserId(userId);
            carUpEntity.setDriverFrontUrl(frontUrl);
            carUpEntity.setDriverBackUrl(backUrl);
            carUpEntity.setPlateNum(plateNo);
            presenter.uploadCar(carUpEntity);
        }
    }

    @Override
    public void onImageUploadFailed() {
        // A failed image upload stops the chain, and submitting again restarts from the front
        // image.
        ToastUtils.show("图片上传失败");
    }
}
