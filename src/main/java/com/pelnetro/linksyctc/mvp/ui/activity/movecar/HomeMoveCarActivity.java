/*
 * Collects a move-car request and sends it in two steps. The plate comes from typing, from the
 * plate keyboard dialog or from recognition on a chosen photo. The location arrives as a
 * LocationEvent over EventBus after the user opens CarLocationActivity, and each uploaded photo's
 * returned URL is kept in imgUrls. On confirm, the user's existing requests are fetched first;
 * only when that list has no rows is the new request built and posted, after which the screen
 * moves to the request list.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.authen.ImageUpEntity;
import com.pelnetro.linksyctc.entity.authen.ImageUpInfo;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.entity.other.LocationEvent;
import com.pelnetro.linksyctc.module.movecar.PlateNumberRecognizer;
import com.pelnetro.linksyctc.mvp.contract.movecar.MoveCarContract;
import com.pelnetro.linksyctc.mvp.presenter.movecar.HomeMoveCarPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.MoveCarRecordDialog;
import com.pelnetro.linksyctc.mvp.ui.dialogfragment.CarPlateInputDialog;
import com.pelnetro.linksyctc.utils.Base64Utils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.utils.image.activity.ImageSelectorActivity;
import com.pelnetro.linksyctc.widget.CommonTitleBar;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import image.encode.core.ImageEncoder;

/**
 * 一键挪车: the blocking car's plate (typed, from the plate keyboard or read from a photo), where
 * it stands and its photo; sending asks the server to notify the owner.
 */
public class HomeMoveCarActivity extends BaseMvpActivity implements MoveCarContract.View,
        CarPlateInputDialog.OnPlateSelectedListener {
    /**
     * Request code for the image picker; onActivityResult ignores every other code.
     */
    private static final int REQUEST_PHOTO = 101;

    CommonTitleBar titleTemp;
    Banner bvAdv;
    ImageView ivCamera;
    TextView tvPlate;
    TextView tvLocation;
    EditText tvLocationdetail;
    ImageView ivLocation;
    TextView tvPhoto;
    RecyclerView rvPic;
    TextView tvWarn;
    TextView tvServiceDescription;
    TextView tvDescription;
    Button btnConfirm;
    EditText etPlate;

    private HomeMoveCarPresenter presenter;
    /**
     * Last picked location. It is null until the first LocationEvent and never reset to null
     * afterwards.
     */
    private LocationEvent location;
    /**
     * Holds uploaded picture URLs in upload order. The adapter is built on this same list, so
     * adding a URL and notifying redraws the strip, and its size at upload time is passed to
     * uploadImage as the type argument.
     */
    private final ArrayList<String> imgUrls = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> picAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_move_car;
    }

    @Override
    protected void initPage() {
        presenter = new HomeMoveCarPresenter(this);
        // Registered here and unregistered in onDestroy, so location events reach the screen only
        // while it exists.
        EventBus.getDefault().register(this);
        tvPlate.setOnClickListener(v -> new CarPlateInputDialog().showDialog(getSupportFragmentManager(), null));
        rvPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_move_car_pic, imgUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String url) {
                ImageLoaders.load(mContext, (ImageView) helper.getView(R.id.iv_pic), url);
            }
        };
        rvPic.setAdapter(picAdapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera:
                // Asks the picker for at most one image (count 1); the chosen path comes back to
                // onActivityResult under REQUEST_PHOTO.
                ImageSelectorActivity.start(this, REQUEST_PHOTO, true, false, false, 1, null);
                break;
            case R.id.iv_location:
                openActivity(CarLocationActivity.class);
                break;
            case R.id.btn_confirm:
                // The checks run in order: plate first, then a location with coordinates. If
                // either fails, a toast is shown and nothing is sent.
                if (StringUtils.isEmpty(etPlate.getText().toString().trim())) {
                    ToastUtils.show("请输入车牌号");
                    return;
                }
                if (location == null || location.getLatLng() == null) {
                    ToastUtils.show("请选择挪车位置");
                    return;
                }
                // Does not send yet: it only fetches the user's existing requests, and
                // showMoveCarList decides whether to send.
                presenter.loadMoveCarList(UserUtils.getUserId(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlateSelected(String plate) {
        if (plate != null) {
            etPlate.setText(plate);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        location = event;
        tvLocation.setText(event.getAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful picker result with data is ignored, including a
        // cancelled pick.
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("outputList");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        File file = new File(paths.get(0));
        // Recognition is given etPlate to fill and runs apart from the upload below, which does
        // not wait for it.
        new PlateNumberRecognizer(this, etPlate, file).startRecognize();
        try {
            ImageUpEntity entity = new ImageUpEntity();
            // The image is read to bytes and sent as Base64 text. A read failure shows a toast and
            // uploads nothing, though recognition has already started.
            entity.setBase64Str(Base64Utils.encode(new ImageEncoder(this).toBytes(file)));
            entity.setUserId(UserUtils.getUserId(this));
            presenter.uploadImage(entity, imgUrls.size());
        } catch (IOException e) {
            ToastUtils.show("图片读取失败");
        }
    }

    @Override
    public void showImageUploaded(ImageUpInfo upInfo, int type) {
        // The URL is added only after a successful upload, so a failed upload leaves no gap in
        // imgUrls.
        imgUrls.add(upInfo.getImgUrl());
        picAdapter.notifyDataSetChanged();
    }

    /**
     * With a request still open the user is shown it instead of sending another.
     */
    @Override
    public void showMoveCarList(MoveCarListInfo moveCarListInfo) {
        // Null and empty rows both count as no existing request; otherwise only the first row is
        // shown in the dialog.
        if (moveCarListInfo.getRows() != null && !moveCarListInfo.getRows().isEmpty()) {
            MoveCarRecordDialog dialog = new MoveCarRecordDialog(this, moveCarListInfo.getRows().get(0));
            dialog.setListener(new MoveCarRecordDialog.MoveCarRecordListener() {
                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // Confirm opens the request list and cancel only closes; in neither case is a
                    // new request sent.
                    openActivity(MoveCarListActivity.class);
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
            return;
        }
        HomeMoveCarEntity entity = new HomeMoveCarEntity();
        entity.setPlateNum(etPlate.getText().toString().trim());
        // location is non-null here because confirm checked it before the list was fetched. The
        // address joins the picked address and the typed detail with no separator, e.g. "X Road"
        // plus "Gate 2" gives "X RoadGate 2".
        entity.setAddress(location.getAddress() + tvLocationdetail.getText().toString());
        entity.setLat(location.getLatLng().latitude);
        entity.setLng(location.getLatLng().longitude);
        entity.setAdCode(location.getAdCode());
        entity.setStreet(location.getStreet());
        // Picture URLs go as one comma-joined string, e.g. [a, b] becomes "a,b", and no pictures
        // gives an empty string.
        entity.setImgUrls(TextUtils.join(",", imgUrls));
        presenter.loadHomeMoveCar(entity, UserUtils.getUserId(this));
    }

    @Override
    public void showHomeMoveCar(HomeMoveCarInfo homeMoveCarInfo) {
        ToastUtils.show("已通知车主挪车");
        // On success the list opens and this screen closes, so back does not return to the filled
        // form.
        openActivity(MoveCarListActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
