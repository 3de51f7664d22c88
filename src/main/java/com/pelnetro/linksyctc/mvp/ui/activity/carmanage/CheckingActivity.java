/*
 * Shows a waiting screen while a car is being checked. The screen has a tip line headed by a bulb
 * icon, a message from resources, and the user's phone number, which opens a dialer when tapped.
 * When the page is set up, it also posts a CodeEvent(2) on the default EventBus and sends a
 * broadcast with a fixed action string.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.utils.ActivityStyleUtil;
import com.pelnetro.linksyctc.utils.CodeEvent;
import com.pelnetro.linksyctc.utils.DialUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class CheckingActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView tvPhone;

    public static void start(Context context) {
        Intent intent = new Intent(context, CheckingActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking;
    }

    @Override
    protected void initPage() {
        // Runs once per page setup, so each opening of this screen posts the event and sends the
        // broadcast again.
        ActivityStyleUtil.setStatusBarColor(this, Color.WHITE);
        initViews();
        EventBus.getDefault().post(new CodeEvent(2));
        Intent intent = new Intent("awesome.card.broadcast.action");
        sendBroadcast(intent);
    }

    private void initViews() {
        TextView tvMsg = findViewById(R.id.tvMsg);
        String checkingMessage = getResources().getString(R.string.car_checking_mgs);
        // The leading "1" is only a placeholder: the ImageSpan over index 0 to 1 draws the bulb in
        // its place, and the rest of the text is enlarged 1.2 times.
        SpannableString spannableString = new SpannableString("1温馨小提示：");
        Drawable icon = ContextCompat.getDrawable(this, R.mipmap.ic_bulb);
        // ImageSpan draws the drawable within its bounds, so without setBounds the icon would have
        // zero size and not appear.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE);

        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan defaultSizeSpan = new RelativeSizeSpan(1.2f);
        spannableString.setSpan(defaultSizeSpan, 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(spannableString);
        // append keeps the spans already set and puts the resource message on its own line below
        // the tip.
        tvMsg.append("\n" + checkingMessage);

        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(this);
        tvPhone.setText(UserUtils.getPhone(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // Removes every en dash from the shown number before dialing, so "400–123" becomes
                // "400123".
                String phone = tvPhone.getText().toString().replaceAll("–", "");
                Intent dialIntent = DialUtils.getDialIntent(phone);
                startActivity(dialIntent);
                break;
            default:
                break;
        }
    }
}
