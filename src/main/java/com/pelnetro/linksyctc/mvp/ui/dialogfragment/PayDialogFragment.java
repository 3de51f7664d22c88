/*
 * Dialog fragment that pays an order passed in its arguments through a PayView and reports to a
 * host PayListener found with findCallback. The confirm button first tells the listener it was
 * pressed, then pays the stored order if there is one. On success a broadcast is sent and onPaid
 * is called, and the dialog closes after any payment result.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.PayResultBean;
import com.pelnetro.linksyctc.entity._req.PayOrderReq;
import com.pelnetro.linksyctc.module.loading.PayResultCallback;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.widget.PayView;

public class PayDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Read from the "order" parcelable argument; when it is null, confirm only notifies the
     * listener and no payment starts.
     */
    private PayOrderReq pendingOrder;
    @BindView(R.id.dialogRightBtn)
    TextView tv_submit;
    @BindView(R.id.dialogLeftBtn)
    TextView tv_cancel;
    @BindView(R.id.payView)
    PayView payView;//支付View


    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        pendingOrder = args.getParcelable("order");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        bindListeners();
    }

    private void bindListeners() {
        tv_submit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    protected int getDialogWidth() {
        return super.getScreenWidth();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialogLeftBtn:
                dismissSafely();
                break;
            case R.id.dialogRightBtn:
                // The listener is looked up on each click; when no host implements it, the click
                // gets no listener call.
                PayListener listener = findCallback(PayListener.class);
                if (listener != null) {
                    listener.onPayClicked(this);
                }

                //支付点击，如果订单不为null,直接开始支付
                if(pendingOrder != null) {
                    pay(pendingOrder);
                }
                break;
        }
    }

    /**
     * Public so a host can start a payment itself, for example from onPayClicked; a null order is
     * ignored.
     */
    public void pay(final PayOrderReq order) {
        if (order == null) {
            return;
        }

        payView.pay(getActivity(), order, new PayResultCallback() {
            @Override
            public void onPayResult(PayResultBean payResult) {
                if (payResult.isSuccess()) {
                    notifyPaid(order);
                } else {
                    ToastUtils.show("支付失败！");
                }

                // Dismisses after both success and failure, so retrying a failed payment needs a
                // new dialog.
                dismissSafely();
            }
        });
    }

    private void notifyPaid(PayOrderReq order) {
        Activity activity = getActivity();
        if (activity != null) {
            // The broadcast goes out before onPaid, so receivers of this action learn of the
            // payment even when no listener is found; it is skipped once the fragment has no
            // activity.
            activity.sendBroadcast(new Intent("awesome.card.broadcast.action"));
        }

        PayListener listener = findCallback(PayListener.class);
        if (listener != null) {
            listener.onPaid(order);
        }
    }

    public interface PayListener {
        void onPayClicked(PayDialogFragment fragment);

        void onPaid(PayOrderReq order);
    }
}
