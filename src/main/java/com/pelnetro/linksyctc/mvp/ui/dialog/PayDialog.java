/*
 * Confirms and pays for a monthly parking card. The constructor wires the left button to cancel.
 * The right button builds a one-item order from the given MonthlyPay, submits it through
 * MonthlyApi and dismisses the dialog at once. When the server returns order info,
 * PayView.payMonthly runs the payment on the channel picked in the dialog, and onPayResult handles
 * the outcome. Some server responses are settled in onHandleDataError instead. Results reach
 * payCallback through onLoaded or onFailed, or as a toast for a failed payment.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.api.MonthlyApi;
import com.pelnetro.linksyctc.entity.MonthlyPay;
import com.pelnetro.linksyctc.entity.PayResultBean;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.park.CouponInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.MonthlyPayCallback;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.FastClickTextView;
import com.pelnetro.linksyctc.widget.PayView;

import java.util.ArrayList;
import java.util.List;

public class PayDialog extends Dialog {
    Activity activity;
    /**
     * Set to monthlyPay right before the order is submitted, and passed to payCallback.onLoaded on
     * success.
     */
    private MonthlyPay pendingMonthlyPay;

    private PayView payView;
    private FastClickTextView rightButton;
    private TextView leftButton;
    CouponInfo coupon;
    private MonthlyPay monthlyPay;
    double money;
    String remark = "";
    MonthlyPayCallback payCallback;

    public PayDialog(Activity activity, MonthlyPayCallback payCallback, CouponInfo coupon, double money, MonthlyPay monthlyPay) {
        super(activity, R.style.custom_dialog_new);
        setContentView(R.layout.dialog_pay);
        // Touches outside do not close the dialog, so only the left button or the back key cancels
        // it.
        this.setCanceledOnTouchOutside(false);
        this.activity = activity;
        this.payCallback = payCallback;
        this.coupon = coupon;
        this.money = money;
        this.monthlyPay = monthlyPay;
        payView = findViewById(R.id.payView);
        leftButton = findViewById(R.id.dialogLeftBtn);
        rightButton = findViewById(R.id.dialogRightBtn);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Each tap that the widget's fast-click guard accepts submits one order.
        rightButton.setFastClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                MonthlyOrderEntity entity = new MonthlyOrderEntity();
                entity.setBusiness("monthlypay");
                // The payment channel is read from PayView at tap time, so the choice made in the
                // dialog decides it.
                entity.setPayChannel(payView.getPayChannelStr());
                entity.setTotalRealMoney(monthlyPay.getRealMoney());
                List<MonthlyOrderEntity.OrderInfoBean> orderData = new ArrayList<>();
                MonthlyOrderEntity.OrderInfoBean orderInfoBean = new MonthlyOrderEntity.OrderInfoBean();
                orderInfoBean.setBeginTime(monthlyPay.getStartTime());//起期
                orderInfoBean.setBuyer(UserUtils.getUserCode(activity));
                // Arrears type 2 and the monthlypay business label are fixed for every order this
                // dialog submits.
                orderInfoBean.setArrearsType(2);
                orderInfoBean.setCouponMoney(monthlyPay.getCouponMoney());
                orderInfoBean.setEndTime(monthlyPay.getEndTime());//止期
                orderInfoBean.setMonthlyId(monthlyPay.getMonthlyId());
                orderInfoBean.setGoodDetail("路外月卡购买");
                orderInfoBean.setGoodSubject("路外月卡购买");
                orderInfoBean.setOrderMoney(monthlyPay.getOrderMoney());
                orderInfoBean.setParkCode(monthlyPay.getParkCode());
                orderInfoBean.setValidTime(monthlyPay.getTimeCount());
                orderInfoBean.setRealMoney(monthlyPay.getRealMoney());//实付金额
                orderInfoBean.setPlateNum(monthlyPay.getPlateNum());
                orderInfoBean.setPayForMoney(monthlyPay.getPayForMoney());
                orderInfoBean.setCouponDetailId(monthlyPay.getCouponDetailId());
                orderInfoBean.setCouponRandomMoney(monthlyPay.getCouponRandomMoney());
                orderInfoBean.setCouponRandomId(monthlyPay.getCouponRandomId());
                orderInfoBean.setCouponTicketMoney(monthlyPay.getCouponTicketMoney());
                // The order always carries exactly one sub-order, built from monthlyPay.
                orderData.add(orderInfoBean);
                entity.setOrderInfo(orderData);  //设置子单数据
                pendingMonthlyPay = monthlyPay;
                // dismiss runs right after the request starts. The observer holds the activity, so
                // its callbacks still run after the dialog has closed.
                submitOrder(entity);
                dismiss();
            }
        });
    }

    private void submitOrder(MonthlyOrderEntity orderData) {
        HttpNewHelper.getRetrofit().create(MonthlyApi.class).submitCommonOrder(orderData)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<MonthlyOrderInfo>(activity) {
                    @Override
                    public void onHandleSuccess(MonthlyOrderInfo result) {
                        handleInfo(result);
                    }

                    public void handleInfo(MonthlyOrderInfo monthlyOrderInfo) {
                        startPay(monthlyOrderInfo);
                    }

                    // Code 200 arriving here counts as a placed order. A toast confirms it and
                    // onLoaded receives the pending card without going through payment. Any other
                    // code reports onFailed.
                    @Override
                    public void onHandleDataError(int code, String msg) {
                        super.onHandleDataError(code, msg);
                        if (code == 200) {
                            ToastUtils.show("下单成功");
                            payCallback.onLoaded(pendingMonthlyPay);
                        } else {
                            payCallback.onFailed();
                        }
                    }

                    // Request errors report onFailed after the base class has handled them.
                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        payCallback.onFailed();
                    }
                });

    }

    private void startPay(MonthlyOrderInfo monthlyOrderInfo) {
        // PayView.payMonthly receives the order info returned by the server and reports back
        // through onPayResult.
        payView.payMonthly(activity, monthlyOrderInfo, this::onPayResult);
    }


    /**
     * Logs the result first. A failed payment only shows its message and does not call onFailed.
     */
    private void onPayResult(PayResultBean result) {
        LogUtils.log(result.toString());
        if (result.isSuccess()) {
            payCallback.onLoaded(pendingMonthlyPay);
        } else {
            ToastUtils.show(result.getMessage());
        }
    }
}
