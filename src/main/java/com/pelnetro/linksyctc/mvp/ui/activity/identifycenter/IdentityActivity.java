/*
 * Lets the user photograph both sides of an identity card, checks each photo with the Baidu OCR
 * SDK, and submits both images as Base64 through IdentityPresenter. initPage creates the
 * presenter, requests an OCR access token and loads the user's current real-name record. The
 * camera taps work only after the token callback sets hasGotToken. Each launch stores a fresh file
 * name in front or back, and onActivityResult maps the returned contentType back to that file.
 * recognizeIdCard then fills frontBase64 or backBase64, and submission waits until both are
 * non-empty; the presenter's callbacks open a result dialog that finishes the activity.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.identifycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.authen.IdentityUp;
import com.pelnetro.linksyctc.entity.authen.UserRealNameInfo;
import com.pelnetro.linksyctc.entity.other.FinishEvent;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.mvp.contract.auth.AuthContract;
import com.pelnetro.linksyctc.mvp.presenter.identity.IdentityPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.IdAuthResultDialog;
import com.pelnetro.linksyctc.utils.Base64Utils;
import com.pelnetro.linksyctc.utils.ImageFileUtil;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;

import image.encode.core.ImageEncoder;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证Activity
 */

public class IdentityActivity extends BaseMvpActivity
        implements View.OnClickListener, AuthContract.View {
    /**
     * Both camera launches share this request code; onActivityResult tells the two sides apart by
     * the contentType extra instead.
     */
    private static final int REQUEST_CODE_PHOTO = 102;
    private ImageView imgTop;
    private ImageView imgBottom;
    private ImageView imgStatus;
    private TextView tvExample;
    private Button immediatelyQuery;
    // 拍照保存的文件名
    private String front;
    private String back;
    //base64图片
    private String frontBase64 = "";
    /**
     * An empty string means there is no usable back image, and the submit check compares against
     * exactly that value.
     */
    private String backBase64 = "";
    /**
     * Time of the last ACTION_DOWN seen by isFastClick; it is updated on every touch, including
     * rejected ones.
     */
    private long mLastClickTime = 0;
    /**
     * In milliseconds; a touch whose gap from the previous one is at or below this value is
     * swallowed.
     */
    private long minClickInterval = 1000;
    /**
     * Filled from the OCR result of an accepted front photo, together with number.
     */
    private String name = "";
    private String number = "";
    /**
     * Set only in the token success callback and never reset here, so if the request fails every
     * camera tap stays blocked for this activity instance.
     */
    private boolean hasGotToken = false;
    private IdentityPresenter identityPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    protected void initPage() {
        // The presenter must exist before initViews runs, because initViews calls loadUserInfo,
        // which uses it.
        identityPresenter = new IdentityPresenter(this);
        setTranslucentStatusBar();
        initViews();
        // The token request is asynchronous, so hasGotToken may still be false when the first taps
        // arrive.
        initOcr();
        // 初始化本地质量控制模型
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        // Errors only produce a log line; unknown codes are logged as the plain
                        // number.
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        LogUtils.d("本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    public void initViews() {
        imgTop = findViewById(R.id.img_top);
        imgBottom = findViewById(R.id.img_bottom);
        imgStatus = findViewById(R.id.img_status);
        tvExample = findViewById(R.id.tv_example);
        immediatelyQuery = findViewById(R.id.immediately_query);

        imgTop.setOnClickListener(this);
        imgBottom.setOnClickListener(this);
        tvExample.setOnClickListener(this);
        immediatelyQuery.setOnClickListener(this);
        // Listeners are attached before the record loads, so showRealName can later remove them
        // for a record whose status is not 1.
        loadUserInfo();
    }

    private void loadUserInfo() {
        identityPresenter.loadRealName(new UserIdEntity(UserUtils.getUserId(this)));
    }

    @Override
    public void setTranslucentStatusBar() {
        // FLAG_TRANSLUCENT_STATUS is added only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void initOcr() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                // The returned token string is not stored; later calls depend only on hasGotToken.
                accessToken.getAccessToken();
                hasGotToken = true;
                LogUtils.d("注册成功");
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtils.d("注册失败");
            }
        }, getApplicationContext());
    }

    /**
     * Shows a long toast when no token has arrived yet, and returns the flag so the callers can
     * return early.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top:
                if (!checkTokenStatus()) {
                    return;
                }
                // Each tap makes a new file name, so a retake writes a new file, and
                // onActivityResult resolves whichever name was stored last.
                front = ImageFileUtil.createFileName();
                Intent intent = new Intent(this, CameraActivity.class);
                intent.putExtra("outputFilePath",
                        ImageFileUtil.getFile(getApplication(), front).getAbsolutePath());
                intent.putExtra("nativeEnable",
                        true);
                intent.putExtra("nativeEnableManual",
                        true);
                // contentType设置了之后可以区分拍照正面和反面，IDCardFront或IDCardBack
                intent.putExtra("contentType",
                        "IDCardFront");
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
                break;
            case R.id.img_bottom:
                if (!checkTokenStatus()) {
                    return;
                }

                back = ImageFileUtil.createFileName();
                Intent backIntent = new Intent(this, CameraActivity.class);
                backIntent.putExtra("outputFilePath",
                        ImageFileUtil.getFile(getApplication(), back).getAbsolutePath());
                backIntent.putExtra("nativeEnable",
                        true);
                backIntent.putExtra("nativeEnableManual", true);
                // contentType设置了之后可以区分拍照正面和反面，IDCardFront或IDCardBack
                backIntent.putExtra("contentType",
                        "IDCardBack");
                startActivityForResult(backIntent, REQUEST_CODE_PHOTO);

                break;
            // Both sides must have been recognised and encoded; a failed encode leaves "" and
            // blocks the upload here.
            case R.id.immediately_query:
                if (frontBase64.equals("") || backBase64.equals("")) {
                    ToastUtils.showToast("请拍摄身份证正反面照片");
                    return;
                }
                // Bundles both Base64 images with the user id; the outcome comes back through
                // onSubmitSuccess or onSubmitFail.
                IdentityUp identityUp = new IdentityUp();
                identityUp.setBackImg(backBase64);
                identityUp.setFrontImg(frontBase64);
                identityUp.setUserId(UserUtils.getUserId(this));
                identityPresenter.submitIdentity(identityUp);
                break;

        }

    }

    /**
     * 提交结果弹窗
     *
     * @param success 是否提交成功
     */
    private void showResultDialog(boolean success) {
        // The button text differs by outcome, but pressing it finishes the activity in both cases.
        String actionName = success ? "确 定" : "重新上传";
        IdAuthResultDialog dialog = new IdAuthResultDialog(this, success);
        dialog.show();
        dialog.setActionButton(actionName, () -> dismissDialogAndFinish(dialog));
    }

    private void dismissDialogAndFinish(IdAuthResultDialog dialog) {
        dialog.dismiss();
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered; later events of the same gesture still go to
        // super.dispatchTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The timestamp moves on every call, so steady tapping keeps being rejected. For example, taps
     * at 0, 600 and 1200 ms after an accepted one give gaps of 600 ms each, and all are swallowed.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long gap = time - mLastClickTime;
        mLastClickTime = time;
        if (gap <= minClickInterval) {
            return true;
        }
        return false;
    }

    /**
     * 向图像识别接口发起请求
     */
    private void recognizeIdCard(final String idCardSide, final String filePath) {
        // idCardSide is "front" or "back", as passed from onActivityResult, and filePath is the
        // capture file written by the camera.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result is ignored without any message, so the earlier image and Base64
                // stay as they were.
                if (result != null) {
                    if (idCardSide.equals("front")) {
                        // A front photo with no name or ID number field is rejected, and the
                        // previous front image and frontBase64 are kept.
                        if (result.getName() == null || result.getIdNumber() == null) {
                            ToastUtils.showToast("请上传有效的身份证照片");
                            return;
                        }
                        name = result.getName().getWords();
                        number = result.getIdNumber().getWords();

                        File img = new File(filePath);
                        ImageLoaders.loadWithPlaceholder(
                                IdentityActivity.this, imgTop, img, R.drawable.scan_portait);
                        try {
                            // If encoding throws, frontBase64 is cleared, so submit is blocked rather
                            // than sending an earlier photo than the one shown.
                            frontBase64 = Base64Utils.fileToBase64(new ImageEncoder(IdentityActivity.this)
                                    .toBytes(img));
                        } catch (IOException e) {
                            frontBase64 = "";
                            e.printStackTrace();
                        }
                    } else if (idCardSide.equals("back")) {
                        // The back side is accepted with any non-null result; no fields are
                        // checked before the image is shown and encoded.
                        File img = new File(filePath);
                        ImageLoaders.loadWithPlaceholder(
                                IdentityActivity.this, imgBottom, img, R.drawable.scan_national);
                        try {
                            backBase64 = Base64Utils.fileToBase64(new ImageEncoder(IdentityActivity.this)
                                    .toBytes(img));
                        } catch (IOException e) {
                            backBase64 = "";
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // A recognition error only shows the SDK message; the stored image and Base64 for
                // that side stay unchanged.
                ToastUtils.showToast(error.getMessage());
            }
        });
    }

    /**
     * 拍照返回的照片在此接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(requestCode + "/" + resultCode);
        // A cancelled capture does nothing here. The front or back name was already replaced at
        // launch, but the Base64 from the last success remains.
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            String contentType = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // The file is rebuilt from the stored name, because the camera result carries
                    // only contentType.
                    recognizeIdCard("front", ImageFileUtil.getFile(getApplicationContext(), front).getAbsolutePath());
                } else if ("IDCardBack".equals(contentType)) {
                    recognizeIdCard("back", ImageFileUtil.getFile(getApplicationContext(), back).getAbsolutePath());
                }
            }
        }

    }

    @Override
    public void onSubmitSuccess() {
        // The FinishEvent with message "data" makes RealNameAuthenActivity reload its status
        // before this screen closes.
        EventBus.getDefault().post(new FinishEvent("data"));
        showResultDialog(true);
    }

    @Override
    public void onSubmitFail() {
        showResultDialog(false);
    }

    @Override
    public void showRealName(UserRealNameInfo userRealNameInfo) {
        // Only status 1 offers the upload button. Any other value locks the page: the camera taps
        // are removed and the stored pictures are loaded from their URLs.
        if (userRealNameInfo.getStatus() == 1) {
            imgStatus.setVisibility(View.GONE);
            immediatelyQuery.setVisibility(View.VISIBLE);
            immediatelyQuery.setText("马上上传");
        } else {
            immediatelyQuery.setVisibility(View.GONE);
            imgTop.setOnClickListener(null);
            imgBottom.setOnClickListener(null);
            imgStatus.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.drawable.icon_already_auth);
            // If a URL fails to load, Glide falls back to the same placeholder used for an empty
            // capture slot.
            Glide.with(this).load(userRealNameInfo.getFrontPicUrl()).error(R.drawable.scan_portait).into(imgTop);
            Glide.with(this).load(userRealNameInfo.getBackPicUrl()).error(R.drawable.scan_national).into(imgBottom);
            immediatelyQuery.setText("重新上传");
        }
    }
}
