/*
 * Lets the user search parking records by plate number and also offers the logged-in user's own
 * records, then opens a record's detail through ParkRecordNavigator. initPage creates the
 * presenter and the plate input, then requests the user's records with status 1. onResume repeats
 * that request each time the screen returns. showRecords handles a plate search: it opens the
 * first record or shows a result dialog. showNewRecords handles the user's list and offers its
 * first record in a confirm dialog. The keyboard helper holds the typed plate that the check
 * button reads.
 */
package com.pelnetro.linksyctc.mvp.ui.activity;

import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.park.ParkRecordEntity;
import com.pelnetro.linksyctc.entity.park.ParkRecordInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.module.monthly.ParkRecordNavigator;
import com.pelnetro.linksyctc.mvp.contract.ParkRecordContract;
import com.pelnetro.linksyctc.mvp.presenter.ParkingPayPresenter;
import com.pelnetro.linksyctc.mvp.ui.dialog.ParkRecordDialog;
import com.pelnetro.linksyctc.mvp.ui.dialog.ParkResultDialog;
import com.pelnetro.linksyctc.utils.PlateKeyboardHelper;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 停车缴费
 */
public class ParkingPayActivity extends BaseMvpActivity implements View.OnTouchListener , CompoundButton.OnCheckedChangeListener,ParkRecordContract.View{

    /**
     * Holds the plate being typed; it is created in initPlateInput and read by the check button
     * and the checkbox handler.
     */
    private PlateKeyboardHelper keyboardHelper;
    /**
     * Latest result dialog; each call to showParkResultDialog replaces it.
     */
    private ParkResultDialog confirmDialog;
    private ParkingPayPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_pay;
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        presenter = new ParkingPayPresenter(this);

        initPlateInput();
        loadUnpaidRecords();
    }

    /**
     * 查询停车记录
     */
    private void loadUnpaidRecords() {
        // The request carries only the current user id and status 1, with no plate.
        ParkRecordEntity parkRecordEntity = new ParkRecordEntity();
        parkRecordEntity.setUserId(UserUtils.getUserId(this));
        parkRecordEntity.setStatus(1);
        presenter.loadNewParkRecords(parkRecordEntity);
    }

    /**
     * 初始化车牌号输入控件
     */
    private void initPlateInput() {
        RadioGroup rgPlate = findViewById(R.id.rg_plate);
        KeyboardView kbView = findViewById(R.id.kbView);
        keyboardHelper = new PlateKeyboardHelper(this, rgPlate, kbView);
        keyboardHelper.init();
        CheckBox checkBoxNev = findViewById(R.id.cb_nev);
        checkBoxNev.setOnCheckedChangeListener(this);
        keyboardHelper.setOnInputCompleteListener(this::onPlateInputDone);

        findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plates shorter than 7 characters are rejected before any request; for example a
                // 6-character entry shows a toast and sends nothing.
                if (keyboardHelper.getPlate().length() < 7) {
                    ToastUtils.show("请输入正确的车牌号");
                    return;
                }
                presenter.loadParkRecords(keyboardHelper.getPlate());
            }
        });
    }

    /**
     * 车牌号输入完成时调用
     */
    private void onPlateInputDone(String inputVal) {
        // Completing the plate only checks login; the search itself is started by the check
        // button.
        ensureLoggedIn();
    }

    /**
     * 显示未查到停车记录的提示dialog
     */
    private void showParkResultDialog(boolean success) {
        final ParkResultDialog dialog = confirmDialog = new ParkResultDialog(this, success);
        // Each dialog's confirm dismisses that dialog itself.
        confirmDialog.setListener("确 定", new ParkResultDialog.ParkResultListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        keyboardHelper.setNewEnergy(isChecked);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            keyboardHelper.hideKeyboard();
        }
        // Returning false leaves the touched view free to handle the event after the keyboard is
        // hidden.
        return false;
    }

    @Override
    public void showRecords(String plateNo, ArrayList<ParkRecordInfo> records) {
        // With no records, the dialog flag depends on the plate: an empty plateNo shows the dialog
        // with false, a given plate shows it with true.
        if (records == null || records.size() == 0) {
            if (StringUtils.isEmpty(plateNo)) {
                showParkResultDialog(false);
            } else {
                showParkResultDialog(true);
            }
        }else if(records!=null&&records.size()!=0){
            // Only the first record is used; its id and type are copied into a ParkRecordNew with
            // pay status 1, which is then opened with mode 1.
            ParkRecordInfo parkRecordInfo=records.get(0);
            ParkRecordNew parkRecordNew=new ParkRecordNew();
            parkRecordNew.setParkingRecordId(parkRecordInfo.getParkingRecordId());
            parkRecordNew.setType(parkRecordInfo.getType());
            parkRecordNew.setPayStatus(1);
            ParkRecordNavigator.navigate(ParkingPayActivity.this,parkRecordNew,1);
        }
    }

    @Override
    public void showNewRecords(final ArrayList<ParkRecordNew> records) {
        // A null or empty list shows nothing at all.
        if (records == null || records.size() == 0) {

        } else {
            final ParkRecordNew parkRecord = records.get(0);
            final ParkRecordDialog dialog = new ParkRecordDialog(ParkingPayActivity.this, parkRecord);
            dialog.show();
            dialog.setListener(new ParkRecordDialog.ParkRecordListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    // A record without consume data is not opened; the dialog is already dismissed
                    // and a toast says the car park is under maintenance.
                    if (parkRecord.getConsume() == null) {
                        ToastUtils.show("该停车场维护中，暂时无法查看订单，请稍后再试！");
                        return;
                    }
                    // Unlike showRecords, which always passes 1, this passes the record's own pay
                    // status.
                    ParkRecordNavigator.navigate(ParkingPayActivity.this, parkRecord, parkRecord.getPayStatus());
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onNewRecordsLoadFailed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //  重新加载
        loadUnpaidRecords();
    }
}
