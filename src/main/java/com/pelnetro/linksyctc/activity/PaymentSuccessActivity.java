/*
 * Shows the outcome of a payment described by a PaymentSuccessExtra passed in the intent. start
 * and startForResult build the same intent holding the extra and a fromSource code. onCreate reads
 * both, lets initView draw the success or failure state, then sets the attention text from
 * fromSource and sends the "awesome.card.broadcast.action" broadcast. fromSource also decides
 * where the title bar's back button leads.
 */
package com.pelnetro.linksyctc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.PaymentSuccessExtra;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthCardActivity;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

/**
 * 支付成功 失败
 */

public class PaymentSuccessActivity extends BaseActivity implements View.OnClickListener {
    private PaymentSuccessExtra extra;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    /**
     * Stays -1 when the caller passes no "from_source".
     */
    private int fromSource = -1;

    public static void start(Activity a, PaymentSuccessExtra extra, int fromSource) {
        a.startActivity(buildIntent(a, extra, fromSource));
    }

    public static void startForResult(Activity a, PaymentSuccessExtra extra, int fromSource, int requestCode) {
        a.startActivityForResult(buildIntent(a, extra, fromSource), requestCode);
    }

    private static Intent buildIntent(Activity a, PaymentSuccessExtra extra, int fromSource) {
        Intent intent = new Intent(a, PaymentSuccessActivity.class);
        intent.putExtra("extra", extra);
        intent.putExtra("from_source", fromSource);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_success);
        setStatusBarColor(R.color.white);
        ButterKnife.bind(this);
        extra = getIntent().getParcelableExtra("extra");
        fromSource = getIntent().getIntExtra("from_source", -1);
        initView();
        // Runs after initView on the same tvAttention view, so this text replaces any attention
        // text set from the extra: 1 shows the park-over notice and every other value clears it.
        if (fromSource == 1) {
            tvAttention.setText(ToastUtils.getString(R.string.park_over_attention));
        } else if (fromSource == 2) {

            tvAttention.setText("");
        } else {
            tvAttention.setText("");
        }
        // Sent on every creation, for failed payments as well as successful ones.
        sendBroadcast(new Intent("awesome.card.broadcast.action"));
    }

    private void initView() {
        CommonTitleBar commonTitleBar = findViewById(R.id.titlebar);
        // Local lookup of the same R.id.tvAttention view that the bound field refers to.
        TextView tvAttention = findViewById(R.id.tvAttention);
        ImageView ivPay = findViewById(R.id.iv_pay);
        TextView tvMoney = findViewById(R.id.tv_money);

        // Requires the "extra" parcelable to have been passed, since extra is read here without a
        // null check.
        if (extra.isSuccess()) {
            commonTitleBar.setTitleText("支付成功");
            ivPay.setImageResource(R.drawable.appoint_success_head);
            // e.g. a formatMoney result of "12.00" gives "￥12.00", coloured colorPrimary over its
            // full length and appended after the "支付成功" text.
            String money = "￥" + StringUtils.formatMoney(extra.getPayMoney());
            SpannableString ss = new SpannableString(money);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMoney.setText("支付成功");
            tvMoney.append(ss);
            if (extra.getAttention() != null) {
                tvAttention.setText(extra.getAttention());
            }
        } else {
            commonTitleBar.setTitleText("支付失败");
            ivPay.setImageResource(R.drawable.icon_pay_fail);
            tvMoney.setText("支付失败");
        }

        commonTitleBar.getBtnLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful payment opened with fromSource 2 hands MonthCardActivity to
                // openActivityIfLoggedIn before closing; every other case just finishes.
                if (fromSource == 2) {
                    if (extra.isSuccess()) {
                        openActivityIfLoggedIn(MonthCardActivity.class);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                finish();
                break;
        }
    }
}
