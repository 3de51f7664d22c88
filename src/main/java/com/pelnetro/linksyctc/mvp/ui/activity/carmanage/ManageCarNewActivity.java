/*
 * Manages the user's plates in a swipeable banner: each page shows one plate with a delete action,
 * and below it sit that plate's certification status, an auto-pay checkbox and a family phone
 * number. Requests go to ManageCarPresenter, and results come back through the
 * FamilyPlateContract.View callbacks. Most actions look up plateList at the banner's current page,
 * so plateList is refilled before the banner gets new data to keep the two in the same order.
 * Turning on auto-pay when no buyer id is stored first runs an authorization on a worker thread,
 * and authHandler finishes it on the main thread.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.AuthTask;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.api.VehicleApi;
import com.pelnetro.linksyctc.entity._req.AutoPay;
import com.pelnetro.linksyctc.entity.other.UpdateCarSuccessEvent;
import com.pelnetro.linksyctc.entity.park.FamilyPlateNumEntity;
import com.pelnetro.linksyctc.entity.park.FamilyUserInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.entity.park.PlateNumEntity;
import com.pelnetro.linksyctc.entity.thirdlogin.AuthResult;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.mvp.contract2.FamilyPlateContract;
import com.pelnetro.linksyctc.mvp.presenter2.ManageCarPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.AuthDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.CommonMessageDialog;
import com.pelnetro.linksyctc.utils.ACache;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.banner.BannerCarView;
import com.pelnetro.linksyctc.widget.banner.holder.BannerHolder;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版车辆管理
 */
public class ManageCarNewActivity extends BaseMvpActivity implements View.OnClickListener, FamilyPlateContract.View {

    @BindView(R.id.constranintLayout)
    ConstraintLayout constranintLayout;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Not bound by ButterKnife; initView looks these three views up by id.
     */
    private BannerCarView bannerCarView;
    private TextView tvState;
    private CheckBox cbAutoPay;

    private ManageCarPresenter presenter;
    @BindView(R.id.tv_family_auth)
    TextView tvFamilyAuth;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_family_auth_delete)
    ImageView ivFamilyAuthDelete;

    /**
     * Holds the plates last given to the banner; the ViewPager's current item is used directly as
     * an index into it.
     */
    private ArrayList<PlateNewInfo> plateList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, ManageCarNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_car;
    }

    /**
     * Remembers the tick the user asked for while an authorization round trip runs, because
     * authHandler reads it later and no longer has the listener's argument.
     */
    private Boolean pendingAutoPay = false;
    private String buyerId = "";


    /**
     * The presenter is created before initView because initView ends by calling loadPlates, which
     * uses it.
     */
    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        presenter = new ManageCarPresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs even while the activity is stopped, because it stays registered until onDestroy.
     * onPlateDeleted both reloads and posts this event, so a delete leads to two loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(UpdateCarSuccessEvent updateCarSuccessEvent) {
        loadPlates();
    }

    private void initView() {
        bannerCarView = findViewById(R.id.banner_car);
        tvState = findViewById(R.id.tv_state);
        cbAutoPay = findViewById(R.id.cb_auto_pay);
        // The confirmation text depends on familyUser: null gives a warning that quotes the
        // entered number and says it cannot be changed later; any other value asks whether to
        // modify.
        tvFamilyAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (familyUser == null) {
                    showAddAuthDialog("亲情号添加后无法更改，请再次确认输入的号码" + etPhone.getText().toString() + "准确无误！");

                } else {
                    showAddAuthDialog("是否修改亲情号");

                }
            }
        });

        ivFamilyAuthDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelAuthDialog("是否取消授权当前亲情号");

            }
        });
        loadPlates();
    }

    private void showCancelAuthDialog(String msg) {
        CommonMessageDialog commonMessageDialog = new CommonMessageDialog(this, msg);
        commonMessageDialog.setActionButton("确定", () -> {
            removeFamilyAuth(commonMessageDialog);
        });
        commonMessageDialog.show();
    }

    private void removeFamilyAuth(CommonMessageDialog dialog) {
        cancelFamilyAuth();
        dialog.dismiss();
    }

    /**
     * With an empty phone field, only a toast is shown and no dialog or request follows.
     */
    private void showAddAuthDialog(String msg) {
        if (StringUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        CommonMessageDialog commonMessageDialog = new CommonMessageDialog(this, msg);
        commonMessageDialog.setActionButton("确定", () -> {
            addFamilyAuth(commonMessageDialog);
        });
        commonMessageDialog.show();
    }

    private void addFamilyAuth(CommonMessageDialog dialog) {
        addFamilyAuth();
        dialog.dismiss();
    }

    private void addFamilyAuth() {
        // Needs plateList to hold an entry at the current banner page.
        PlateNewInfo plateNewInfo = plateList.get(bannerCarView.getViewPager().getCurrentItem());
        FamilyPlateNumEntity familyPlateNumEntity = new FamilyPlateNumEntity();
        familyPlateNumEntity.setPhoneNo(etPhone.getText().toString());
        familyPlateNumEntity.setPlateNum(plateNewInfo.getPlateNum());
        presenter.addFamilyPlate(familyPlateNumEntity);
    }

    private void cancelFamilyAuth() {
        PlateNewInfo plateNewInfo = plateList.get(bannerCarView.getViewPager().getCurrentItem());
        PlateNumEntity plateNumEntity = new PlateNumEntity();
        plateNumEntity.setPlateNum(plateNewInfo.getPlateNum());
        presenter.removeFamilyUser(plateNumEntity);
    }

    public void onClickAddCar(View view) {
        openActivity(AddCarPlateActivity.class);
    }

    /**
     * With no user id, nothing is requested and the screen keeps what it shows.
     */
    public void loadPlates() {
        String userId = UserUtils.getUserId(this);
        if (StringUtils.isEmpty(userId))
            return;
        presenter.loadPlates(userId);
    }

    /**
     * Used after a successful auto-pay change; it sends the current page index along with the
     * reload so the banner can return to the same plate.
     */
    public void queryAutoPay(int position) {
        String userId = UserUtils.getUserId(this);
        if (StringUtils.isEmpty(userId))
            return;
        presenter.loadPlatesPage(userId, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts as a non-null empty object, so until the first showFamilyUser reply, the add and
     * modify branches act as if a family user exists. After that, null means the plate has none.
     */
    private FamilyUserInfo familyUser = new FamilyUserInfo();

    /**
     * familyUser still holds the value from before the save, so null picks the "added" toast and
     * anything else picks the "modified" toast. The family user is then reloaded for the plate in
     * view.
     */
    @Override
    public void onFamilyUserSaved() {
        if (familyUser == null) {
            ToastUtils.show("添加亲情号成功");
        } else {
            ToastUtils.show("修改亲情号成功");

        }
        presenter.loadFamilyUser(plateList.get(bannerCarView.getViewPager().getCurrentItem()).getPlateNum());
    }

    @Override
    public void onFamilyUserRemoved() {
        // Reloading lets showFamilyUser reset the phone field and buttons for the current plate.
        presenter.loadFamilyUser(plateList.get(bannerCarView.getViewPager().getCurrentItem()).getPlateNum());
    }

    @Override
    public void showPlates(ArrayList<PlateNewInfo> plates) {
        // An empty list shows the empty view and hides both the notice and the plate area; any
        // plate reverses this.
        if (plates.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.GONE);
            llCar.setVisibility(View.GONE);
        } else {
            tvNotice.setVisibility(View.VISIBLE);

            emptyView.setVisibility(View.GONE);
            llCar.setVisibility(View.VISIBLE);
        }
        // Three or more plates hide the add button, for example 3 plates hide it and 2 show it.
        if (plates.size() >= 3) {
            btnAddCar.setVisibility(View.GONE);
        } else {
            btnAddCar.setVisibility(View.VISIBLE);

        }
        // Joins plate numbers with a trailing comma, so plates "A" and "B" give "A,B,", and an
        // empty list gives "".
        String plateNums = "";
        for (PlateNewInfo plate : plates) {
            plateNums = plateNums + plate.getPlateNum() + ",";
        }
        UserUtils.savePlateNums(this, plateNums);
        ACache.get(this).put("plat_key", plates);
        // plateList is refilled before setData, so banner index i and plateList index i refer to
        // the same plate.
        plateList.clear();
        plateList.addAll(plates);
        bannerCarView.setBannerPageClickListener((view, position) -> {
            onBannerPageClick(view, position);
        });
        bannerCarView.setData(plateList, new PlateBannerHolder());
        initBannerPager();
        // Guards the get call, which would fail on an empty list.
        if (plateList.size() > 0) {
            presenter.loadFamilyUser(plateList.get(bannerCarView.getViewPager().getCurrentItem()).getPlateNum());

        }
    }

    private void onBannerPageClick(View view, int position) {
        initBannerPager();
    }

    /**
     * Does the same refresh as showPlates but leaves tvNotice alone and finishes by moving the
     * banner to index. ViewPager clamps an index past the end to the last page, so after a delete,
     * index 3 in a 2-plate list shows page 1.
     */
    @Override
    public void showPlatesAt(ArrayList<PlateNewInfo> plates, int index) {
        if (plates.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            llCar.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            llCar.setVisibility(View.VISIBLE);
        }
        if (plates.size() >= 3) {
            btnAddCar.setVisibility(View.GONE);
        } else {
            btnAddCar.setVisibility(View.VISIBLE);

        }
        String plateNums = "";
        for (PlateNewInfo plate : plates) {
            plateNums = plateNums + plate.getPlateNum() + ",";
        }
        UserUtils.savePlateNums(this, plateNums);
        ACache.get(this).put("plat_key", plates);
        plateList.clear();
        plateList.addAll(plates);
        bannerCarView.setBannerPageClickListener((view, position) -> {
            onBannerPageSelected(view, position);
        });
        bannerCarView.setData(plateList, new PlateBannerHolder());
        initBannerPager();
        bannerCarView.getViewPager().setCurrentItem(index);

    }


    private void onBannerPageSelected(View view, int position) {
        initBannerPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Updates the status row and checkbox for the page in view right away, then again on every
     * scroll callback. It also installs the checkbox listener that sends auto-pay changes.
     */
    private void initBannerPager() {
        updateCurrentPlate(bannerCarView.getViewPager().getCurrentItem());
        bannerCarView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateCurrentPlate(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // updateCurrentPlate and onAutoPaySet change the checkbox from code. The press check
        // keeps those changes from calling the server.
        cbAutoPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 设置监听只监听手指，不监听代码
                if (!buttonView.isPressed()) {
                    return;
                }
                // Reads the plate at the page in view at the moment of the tap.
                PlateNewInfo plate = plateList.get(bannerCarView.getViewPager().getCurrentItem());
                // 车辆未认证通过时不能开启自动支付
                if (plate.getCertStatus() != 3) {
                    // Takes the tick back; the dialog only explains why.
                    cbAutoPay.setChecked(false);
                    AuthDialog authDialog = new AuthDialog(ManageCarNewActivity.this, "您的车辆还未认证通过无法开启自动支付哦～");
                    authDialog.show();
                    authDialog.setActionButton("确 定", new AuthDialog.AuthDialogListener() {
                        @Override
                        public void onConfirmClick() {
                            authDialog.dismiss();

                        }
                    });
                } else {
                    // Stored before branching, because the authorization path applies it only when
                    // authHandler receives the result.
                    pendingAutoPay = isChecked;
                    // 是否有 buyerId
                    if (StringUtils.isEmpty(UserUtils.getBuyerId(ManageCarNewActivity.this))) {
                        HttpNewHelper.getRetrofit().create(VehicleApi.class).getBuyerId()
                                .compose(RxSchedulers.io_main()).subscribe(new BaseNewObserver() {
                            @Override
                            public void onHandleSuccess(Object o) {
                                // The success payload is taken as the authorization info string
                                // that is passed to authV2.
                                String authInfo = (String) o;
                                startAlipayAuth(authInfo);
                            }

                            public void startAlipayAuth(String authInfo) {
                                // authV2 runs on a new thread and returns a result map. The map
                                // goes to authHandler as a message with what 1, so view work
                                // happens on the main thread.
                                Runnable authRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // 构造AuthTask 对象
                                        AuthTask authTask = new AuthTask(ManageCarNewActivity.this);
                                        // 调用授权接口，获取授权结果
                                        Map<String, String> result = authTask.authV2(authInfo, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        authHandler.sendMessage(msg);

                                    }
                                };
                                // 在子线程中发起授权
                                Thread authThread = new Thread(authRunnable);
                                authThread.start();
                            }

                            @Override
                            public void onHandleError(int errorCode, String msg) {
                                super.onHandleError(errorCode, msg);
                                // Clearing the box from code does not pass the press check, so no
                                // further request follows.
                                cbAutoPay.setChecked(false);
                            }
                        });
                    } else {
                        buyerId = UserUtils.getBuyerId(ManageCarNewActivity.this);
                        AutoPay autoPay = new AutoPay();
                        // isAutoPay is 1 for ticked and 0 for unticked.
                        if (isChecked) {
                            autoPay.setIsAutoPay(1);
                        } else {
                            autoPay.setIsAutoPay(0);
                        }
                        autoPay.setPlateNum(plate.getPlateNum());
                        autoPay.setUserId(UserUtils.getUserId(ManageCarNewActivity.this));
                        autoPay.setBuyerId(buyerId);
                        // The checkbox is passed to the presenter so onAutoPaySet or
                        // onAutoPaySetFailed can set it or put it back.
                        presenter.setAutoPay(cbAutoPay, isChecked, autoPay);
                    }
                }
            }
        });
    }


    /**
     * Built with the no-arg constructor while the activity is created, so its messages run on the
     * main thread's looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The authorization thread is the only sender, and it always uses what 1.
                case 1: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    String resultText = authResult.getResult();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 保存授权得到的 buyerId
                        // Only the value of the user_id field is kept; for example, "a&user_id=7&b"
                        // gives "7", and a result without that field gives "".
                        buyerId = "";
                        for (String field : resultText.split("&")) {
                            if (field.startsWith("user_id=")) {
                                buyerId = field.substring("user_id=".length());
                            }
                        }
                        // Saving the id lets later toggles skip the authorization and go straight
                        // to the request.
                        UserUtils.saveBuyerId(ManageCarNewActivity.this, buyerId);
                        // 根据当前所选车辆进行开通自动支付
                        PlateNewInfo plate = plateList.get(bannerCarView.getViewPager().getCurrentItem());
                        AutoPay autoPay = new AutoPay();
                        if (pendingAutoPay) {
                            autoPay.setIsAutoPay(1);
                        } else {
                            autoPay.setIsAutoPay(0);
                        }
                        autoPay.setPlateNum(plate.getPlateNum());
                        autoPay.setUserId(UserUtils.getUserId(ManageCarNewActivity.this));
                        autoPay.setBuyerId(buyerId);
                        presenter.setAutoPay(cbAutoPay, pendingAutoPay, autoPay);
                    } else {
                        // On any other status or code, only a toast is shown and no auto-pay
                        // request is sent.
                        ToastUtils.show("授权失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * With an empty list, nothing is updated. Otherwise it shows this plate's status, sets the
     * checkbox from the plate, and loads its family user.
     */
    private void updateCurrentPlate(int position) {
        if (plateList.size() == 0)
            return;
        PlateNewInfo plate = plateList.get(position);
        tvState.setText(CarStatusUtils.getStatusText(plate.getCertStatus()));
        // The listener captures this position's plate, so a tap opens authentication for the plate
        // shown when the row was last updated.
        tvState.setOnClickListener(view -> {
            openAuthentication(plate, view);
        });
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.arrow_right);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set first or the
        // arrow would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvState.setCompoundDrawables(null, null, drawable, null);
        // aliAutoPay 1 ticks the box and any other value clears it. These are changes from code,
        // so the press check keeps them from reaching the server.
        if (plate.getAliAutoPay() == 1) {
            cbAutoPay.setChecked(true);
        } else {
            cbAutoPay.setChecked(false);
        }
        presenter.loadFamilyUser(plate.getPlateNum());

    }


    private void openAuthentication(PlateNewInfo plate, View view) {
        AuthenticationCarActivity.start(this, plate);
    }

    /**
     * Removal goes through presenter.deletePlate with the user id and plate.
     */
    private void removePlate(String plateNum) {
        presenter.deletePlate(UserUtils.getUserId(this), plateNum);
    }

    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        llCar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Stores the reply, where null means the plate has no family user. Null gives an empty,
     * editable phone field with the add text. Otherwise the field is locked to the stored number,
     * and the action text is set to modify but hidden. The delete icon is hidden in both cases.
     */
    @Override
    public void showFamilyUser(FamilyUserInfo familyUser) {
        this.familyUser = familyUser;
        if (familyUser == null) {
            tvFamilyAuth.setText("立即添加");
            tvFamilyAuth.setVisibility(View.VISIBLE);
            etPhone.setEnabled(true);
            etPhone.setText("");
            ivFamilyAuthDelete.setVisibility(View.GONE);
        } else {
            tvFamilyAuth.setText("修改");
            tvFamilyAuth.setVisibility(View.GONE);
            etPhone.setEnabled(false);
            etPhone.setText(familyUser.getPhoneNo());
            ivFamilyAuthDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAutoPaySet(CheckBox cbAutoPay, boolean isChecked) {
        // This is set from code, so the press check keeps it local; then the plates reload and the
        // current page is kept.
        cbAutoPay.setChecked(isChecked);
        queryAutoPay(bannerCarView.getViewPager().getCurrentItem());
    }

    @Override
    public void onAutoPaySetFailed(CheckBox cbAutoPay, boolean isChecked) {
        // Puts the box back to its state before the tap, so a failed attempt to turn auto-pay on
        // leaves it unticked.
        cbAutoPay.setChecked(!isChecked);
    }

    @Override
    public void onPlateDeleted() {
        loadPlates();
        EventBus.getDefault().post(new UpdateCarSuccessEvent());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, but registration lasts until onDestroy.
        // EventBus throws if the same subscriber registers twice.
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

    @Override
    public void onClick(View v) {

    }

    /**
     * The fields hold the views from the latest createView. bindView must follow
     * createView for the same item, or it fills the wrong views.
     */
    public class PlateBannerHolder implements BannerHolder {
        private TextView tvPlate;
        private TextView tvDelete;
        private RelativeLayout rlTop;

        @Override
        public View createView(Context context, int index, Object item) {
            return inflateItemView(context, index, (PlateNewInfo) item);
        }

        @Override
        public void bindView(Context context, int index, Object item) {
            bindPlateItem(context, index, (PlateNewInfo) item);
        }

        public View inflateItemView(Context context, int position, PlateNewInfo data) {
            // Inflated with no parent, and the three child views are stored in the fields for the
            // bindPlateItem call that follows.
            View baseView = LayoutInflater.from(context).inflate(R.layout.item_plate_num_delete, null);
            tvPlate = baseView.findViewById(R.id.tv_plate);
            tvDelete = baseView.findViewById(R.id.iv_delete);
            rlTop = baseView.findViewById(R.id.rl_top);

            return baseView;
        }

        public void bindPlateItem(Context context, int position, PlateNewInfo data) {
            // Replaces the delete view's id with the page position, so page 2's delete view gets
            // id 2.
            tvDelete.setId(position);
            tvDelete.setOnClickListener(v -> {
                onDeleteClick(data, v);
            });
            tvPlate.setText(CarStatusUtils.formatPlateNum(data.getPlateNum()));
            // The length of the raw plate number picks the background: 8 characters use
            // new_car_list_bg, and 7 use car_list_bg.
            if (data.getPlateNum().length() > 7) {
                rlTop.setBackgroundResource(R.drawable.new_car_list_bg);
            } else {
                rlTop.setBackgroundResource(R.drawable.car_list_bg);
            }
        }

        /**
         * Asks for confirmation, then removes the plate through removePlate.
         */
        private void onDeleteClick(PlateNewInfo data, View v) {
            AuthDialog authDialog = new AuthDialog(ManageCarNewActivity.this, "是否取消添加" + data.getPlateNum() + "？");
            authDialog.show();
            authDialog.setActionButton("确 定", new AuthDialog.AuthDialogListener() {
                @Override
                public void onConfirmClick() {
                    removePlate(data.getPlateNum());
                    authDialog.dismiss();

                }
            });
        }
    }
}
