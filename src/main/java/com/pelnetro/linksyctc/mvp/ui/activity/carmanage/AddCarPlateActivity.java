/*
 * Adds a plate to the logged-in user's vehicles. The plate is typed through PlateKeyboardHelper.
 * Finishing input or calling onClickSave checks login and a minimum length of 7, then sends an
 * AddCarEntity to the presenter. On success onCarAdded sends a broadcast and posts
 * UpdateCarSuccessEvent on EventBus. It then shows a dialog that either starts vehicle
 * authentication for the same plate or closes the screen. On failure the message appears in a
 * dialog that its confirm button dismisses. Leaving through back sets RESULT_OK.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.other.UpdateCarSuccessEvent;
import com.pelnetro.linksyctc.entity.park.AddCarEntity;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;
import com.pelnetro.linksyctc.mvp.contract2.CodeContract;
import com.pelnetro.linksyctc.mvp.presenter2.AddCarPresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.AddPlateSuccessDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog;
import com.pelnetro.linksyctc.utils.PlateKeyboardHelper;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddCarPlateActivity extends BaseMvpActivity implements View.OnClickListener ,View.OnTouchListener, CompoundButton.OnCheckedChangeListener, CodeContract.View{
    private PlateKeyboardHelper keyboardHelper;

    private AddCarPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AddCarPlateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_car_plate;
    }

    @Override
    protected void initPage() {
        presenter = new AddCarPresenter(this);
        initViews();
    }

    private void initViews() {
        setStatusBarColor(R.color.white);

        ScrollView svContainer = findViewById(R.id.sv_container);
        // Touching the scroll area goes to onTouch, which hides the plate keyboard.
        svContainer.setOnTouchListener(this);

        RadioGroup rgPlate = findViewById(R.id.rg_plate);
        KeyboardView kbView = findViewById(R.id.kbView);
        keyboardHelper = new PlateKeyboardHelper(this, rgPlate, kbView);
        keyboardHelper.init();
        CheckBox checkBoxNev = findViewById(R.id.cb_nev);
        checkBoxNev.setOnCheckedChangeListener(this);
        keyboardHelper.setOnInputCompleteListener(this::onPlateConfirmed);
    }

    private void onPlateConfirmed(String s) {
        // The login result is ignored here because onClickSave repeats the check and returns early
        // when not logged in.
        ensureLoggedIn();
        onClickSave(null);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The view argument is never used, which is why onPlateConfirmed can pass null.
     */
    public void onClickSave(View view) {
        if (!ensureLoggedIn()) {
            return;
        }
        // Same length rule as the search screen: a plate under 7 characters shows a toast and
        // nothing is sent.
        if (keyboardHelper.getPlate().length() < 7) {
            ToastUtils.show("请输入正确的车牌号");
            return;
        }
        addCarPlate(keyboardHelper.getPlate());
    }

    public void addCarPlate(String plate) {
        // Built from the session user id, the typed plate and a fixed third argument of 0.
        AddCarEntity addCarEntity = new AddCarEntity(UserUtils.getUserId(this), plate, 0);
        presenter.addCar(addCarEntity);
    }


    private boolean isNevPlate = false;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        isNevPlate = isChecked;
        keyboardHelper.setNewEnergy(isChecked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            keyboardHelper.hideKeyboard();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Every exit through back reports RESULT_OK to a caller, including the exits taken from
        // the success dialog.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void titleLeftBtnClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCarAdded() {
        // This broadcast and the EventBus post below are two separate notifications of the same
        // successful add.
        sendBroadcast(new Intent("awesome.card.broadcast.action"));   // 发送广播
        AddPlateSuccessDialog addPlateSuccessDialog = new AddPlateSuccessDialog(this);
        addPlateSuccessDialog.setTitle("添加成功");
        addPlateSuccessDialog.setContent("您的车牌已添加成功，车辆认证才能查看具体停车场");
        addPlateSuccessDialog.setActionButton("马上去认证", this::goToAuthentication);
        // Dismissing the dialog without pressing its button also leaves the screen.
        addPlateSuccessDialog.setOnCancelListener(this::onCancelDialog);
        addPlateSuccessDialog.show();
        EventBus.getDefault().post(new UpdateCarSuccessEvent());
    }

    private void goToAuthentication(){
        PlateNewInfo plateNewInfo = new PlateNewInfo();
        plateNewInfo.setCertStatus(1);
        // The plate is read from the helper again, so it must still hold the plate that was just
        // added; cert status 1 makes AuthenticationCarActivity open in its capture state with
        // clickable images.
        plateNewInfo.setPlateNum(keyboardHelper.getPlate());
        AuthenticationCarActivity.start(this, plateNewInfo);
        // Closing this screen after starting authentication means back from there does not return
        // here.
        onBackPressed();
    }

    private void onCancelDialog(DialogInterface dialogInterface) {
        onBackPressed();
    }
    @Override
    public void onCarAddFailed(String msg) {
        final CouponDialog couponDialog = new CouponDialog(this,msg,"确 定");
        couponDialog.show();
        // The confirm action only dismisses the dialog, leaving the user on this screen to correct
        // the plate.
        couponDialog.setListener(() -> dismissDialog(couponDialog));
    }
    private static void dismissDialog(CouponDialog couponDialog) {
        couponDialog.dismiss();
    }
}
