/*
 * Shows a payment dialog for one parking record and, when the confirm button is pressed, turns
 * that record into an order request, submits it over the network and then hands the returned order
 * to the PayView for payment. Each confirm click first passes checkLogin, which needs a network
 * connection and a stored user id; otherwise it shows a hint and opens the login screen. Results
 * reach the caller only through the PayAmountCallback: a paid or zero amount through
 * onAmountLoaded, a failure through onFailed. The dialog dismisses itself right after starting the
 * request, so the later steps run from the response callbacks.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.api.MonthlyOrderApi;
import com.pelnetro.linksyctc.entity.PayResultBean;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderEntity;
import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.module.loading.PayAmountCallback;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.utils.NetworkUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.FastClickTextView;
import com.pelnetro.linksyctc.widget.PayView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is for pay
 */
public class PayDialog2 extends Dialog {

    /**缴费回调*/
    PayAmountCallback payCallback;
    /**
     * Used as the dialog context, for the user id lookup, for the login screen and for the request
     * observer.
     */
    Activity activity;
    /**
     * Source of every field copied into the order and of the amount reported after a successful
     * payment; it must be non-null before confirm is clicked.
     */
    private ParkRecordDetailInfo parkRecord;

    /**支付View*/
    private PayView payView;

    /**取消按钮*/
    private TextView leftButton;
    /**确定按钮*/
    private FastClickTextView rightButton;

    /**
     * The layout is inflated and the views are found in the constructor, so both listeners are
     * attached before the dialog is shown; touching outside is disabled so only the two buttons
     * close it.
     */
    public PayDialog2(Activity activity, PayAmountCallback payCallback, ParkRecordDetailInfo record) {
        super(activity, R.style.custom_dialog_new);
        setContentView(R.layout.dialog_pay);
        setCanceledOnTouchOutside(false);
        this.activity = activity;
        this.payCallback = payCallback;
        this.parkRecord = record;

        payView = findViewById(R.id.payView);
        leftButton = findViewById(R.id.dialogLeftBtn);
        rightButton = findViewById(R.id.dialogRightBtn);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        rightButton.setFastClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops before building the order when offline or logged out; checkLogin has
                // already shown a message and may have started login.
                if (!checkLogin()) {
                    return;
                }

                // The stored user id becomes the buyer; checkLogin has just ensured it is not
                // empty.
                String buyer = UserUtils.getUserId(activity);

                //封装数据
                MonthlyOrderEntity monthlyData = new MonthlyOrderEntity();
                //分类
                monthlyData.setBusiness("normalpay");
                //支付渠道
                monthlyData.setPayChannel(payView.getPayChannelStr());
                //停车类型
                monthlyData.setParkType(parkRecord.getParkType());
                //合计支付金额
                monthlyData.setTotalRealMoney(parkRecord.getRealMoney());

                //订单信息
                List<MonthlyOrderEntity.OrderInfoBean> orderInfos=new ArrayList<>();
                // The request carries a list holding exactly one order entry, built from the
                // parking record.
                MonthlyOrderEntity.OrderInfoBean orderInfo=new MonthlyOrderEntity.OrderInfoBean();
                //开始时间
                orderInfo.setBeginTime(parkRecord.getInTime());
                //买家信息
                orderInfo.setBuyer(buyer);
                //欠费类型
                orderInfo.setArrearsType(parkRecord.getArrearsType());
                //结束时间
                orderInfo.setEndTime(parkRecord.getOutTime());
                //停车记录id
                orderInfo.setParkingRecordId(parkRecord.getParkingRecordId());
                //停车商品描述
                if(parkRecord.getParkType()==1){//路内
                    // Park type 1 gets the on-street label for both detail and subject; every
                    // other type, including unexpected values, gets the off-street label.
                    orderInfo.setGoodDetail("路内停车APP缴费");
                    orderInfo.setGoodSubject("路内停车APP缴费");
                }else{
                    orderInfo.setGoodDetail("路外停车APP缴费");
                    orderInfo.setGoodSubject("路外停车APP缴费");
                }

                //订单金额
                orderInfo.setOrderMoney(parkRecord.getOrderMoney());
                //停车场编号
                orderInfo.setParkCode(parkRecord.getParkCode());

                // Coupon fields pass straight from the record; the dialog computes no discount
                // itself, and the order total is the record's real money.
                orderInfo.setCouponRandomId(parkRecord.getCouponRandomId());
                // 代金券主券id
                orderInfo.setCouponDetailId(parkRecord.getCouponDetailId());
                // 代金券主券金额
                orderInfo.setCouponTicketMoney(parkRecord.getCouponTicketMoney());
                // 常规代金券券后
                orderInfo.setCouponMoney(parkRecord.getCouponMoney());
                // 随机券后
                orderInfo.setCouponRandomMoney(parkRecord.getCouponRandomMoney());
                // 实缴金额
                orderInfo.setRealMoney(parkRecord.getRealMoney());

                //车牌号
                orderInfo.setPlateNum(parkRecord.getPlateNum());
                // 车位编号
                orderInfo.setStallCode(parkRecord.getStallCode());
                // 待当事人支付费用
                orderInfo.setPayForMoney(parkRecord.getPayForMoney());

                orderInfos.add(orderInfo);
                monthlyData.setOrderInfo(orderInfos);

                // submitOrder only starts the asynchronous request; its outcome arrives later
                // through the observer.
                submitOrder(monthlyData);

                // The dialog closes while the request is still in flight; the observer and the pay
                // view keep their references and carry on after the dismiss.
                dismiss();
            }
        });
    }

    /**
     * 待缴费时下单
     * @param monthlyData
     */
    private void submitOrder(MonthlyOrderEntity monthlyData) {
        // io_main runs the network call off the UI thread and delivers the callbacks on the main
        // thread.
        HttpNewHelper.getRetrofit().create(MonthlyOrderApi.class).submitParkingOrder(monthlyData)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver(activity) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The success payload is cast to MonthlyOrderInfo, so a payload of any
                        // other type throws here.
                        handleOrderInfo((MonthlyOrderInfo)o);
                    }


                    /**
                     * 处理下单之后的信息
                     */
                    public void handleOrderInfo(MonthlyOrderInfo orderInfo) {

                        showPayDialog(orderInfo);
                    }

                    /**
                     * 业务层状态码失败
                     */
                    @Override
                    public void onHandleDataError(int code, String msg) {
                        // A code of 200 arriving on this path is taken as an order placed with
                        // nothing left to pay: a toast and onAmountLoaded(0.00) are sent, and no
                        // payment is opened. Any other code reports onFailed.
                        super.onHandleDataError(code, msg);
                        if(code==200){
                            ToastUtils.show("下单成功");
                            payCallback.onAmountLoaded(0.00);
                        }else{
                            payCallback.onFailed();
                        }

                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // Request-level errors report onFailed after the base handling, and the
                        // caller receives no amount.
                        payCallback.onFailed();
                    }
                });
    }

    /**
     * 显示支付
     *
     * @param orderInfo
     */
    private void showPayDialog(MonthlyOrderInfo orderInfo) {
        // PayView runs the payment for the returned order and calls back with the result, which is
        // passed to handlePayResult.
        payView.payMonthly(activity, orderInfo, payResult -> PayDialog2.this.handlePayResult(payResult));
    }

    /**
     * 处理支付结果
     * @param payResult
     */
    private void handlePayResult(final PayResultBean payResult) {
        // On success the reported amount is the record's real money, not a value taken from the
        // payment result; on failure only a toast with the result message is shown and the
        // callback is not called.
        if (payResult.isSuccess()) {
            payCallback.onAmountLoaded(parkRecord.getRealMoney());
        } else {
            ToastUtils.show(payResult.getMessage());
        }
    }

    /**
     * Default form, which shows the re-login hint.
     */
    public boolean checkLogin() {
        return checkLogin(true);
    }

    /**
     * Network is checked first, so an offline user is never logged out; an empty user id then
     * clears stored user info and starts the login activity with request code 110. Returns true
     * only when both checks pass. The hint flag affects only the re-login toast; the network toast
     * always shows.
     */
    public boolean checkLogin(boolean hint) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("网络连接失败，请检查网络");
            return false;
        }
        if (StringUtils.isEmpty(UserUtils.getUserId(activity))) {
            if (hint) {
                ToastUtils.show("验证失效，请重新登录");
            }
            UserUtils.clearUserInfo(activity);
            LoginActivity.start(activity, 110);
            return false;
        }
        return true;
    }

}
