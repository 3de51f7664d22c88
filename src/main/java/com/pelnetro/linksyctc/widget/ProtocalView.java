/*
 * Builds its own check box and a text view whose two appended titles are clickable spans. Tapping
 * a title opens its web page through WebViewPromotionActivity with that title. isChecked() lets
 * the login page read the check box.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;

/**
 * Agreement line on the login page: a check box and "我已阅读并同意《用户协议》《隐私政策》",
 * each title opening its page.
 */
public class ProtocalView extends LinearLayout {
    private final AppCompatCheckBox checkBox;

    public ProtocalView(Context context) {
        this(context, null);
    }

    public ProtocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new AppCompatCheckBox(context);
        addView(checkBox);

        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
        // The titles follow the prefix directly; any separation between them comes from the string
        // resources.
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        appendLink(text, context.getString(R.string.protocal_user),
                "http://www.parkingapp.example/vip/myLoginPageController/userAgreement");
        appendLink(text, context.getString(R.string.protocal_yinsi),
                "https://www.citypark.example/vip/myLoginPageController/privacyPolicy");
        textView.setText(text);
        // Clickable spans receive taps only when a link movement method is set.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView);
    }

    private void appendLink(SpannableStringBuilder text, final String title, final String url) {
        // The span covers just the text appended here, from the old end to the new end.
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the page with the title as shown, through the view's own context.
                WebViewPromotionActivity.start(getContext(), title, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                // Links use the primary colour without the default underline.
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
