/*
 * Shows the privacy consent dialog. BaseDialog installs the layout and binds the four views, then
 * the constructor turns two marked phrases in the detail text into tappable links and wires
 * cancel, close and agree. Cancel and close both report onCancelled, agree reports onAgreed, and
 * each then dismisses the dialog. Each link opens WebViewPromotionActivity with a title and a page
 * address.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.utils.DisplayUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;

public class PrivacyAlertDialog extends BaseDialog {
    @BindView(R.id.iv_cancel)
    ImageView       ivCancel;
    @BindView(R.id.tv_detail)
    TextView        tv_detail;
    @BindView(R.id.tv_cancel)
    TextView        tv_cancel;
    @BindView(R.id.tv_agree)
    TextView        tv_agree;
    private PrivacyDialogListener listener;

    public PrivacyAlertDialog(Context context) {
        super(context);

        setupDetailText();
        // The views bound in BaseDialog's constructor are ready here, because the superclass
        // constructor finishes before this body runs.
        tv_cancel.setOnClickListener(this::onCancelClick);
        ivCancel.setOnClickListener(this::onCloseClick);
        tv_agree.setOnClickListener(this::onAgreeClick);
    }

    private void onCancelClick(View v) {
        if (listener != null)
            listener.onCancelled();

        // The listener runs before dismiss, and the dialog is dismissed whether or not a listener
        // was set.
        dismiss();
    }

    private void onCloseClick(View v) {
        if (listener != null)
            listener.onCancelled();

        dismiss();
    }

    private void onAgreeClick(View v) {
        if (listener != null)
            listener.onAgreed();

        dismiss();
    }

    private void setupDetailText() {
        // The resource text must contain both marker phrases, because indexOf returns -1 for a
        // missing one and setSpan then throws.
        String text = getContext().getString(R.string.privacy_alert_detail);
        SpannableString spannableString = new SpannableString(text);

        // 用户协议
        String agreementText = "《用户服务协议》";
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewPromotionActivity.start(getContext(),
                        "用户服务协议",
                        " http://www.parking-service.example/ycvip/myLoginPageController/userAgreementYC");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the paint's link color but drops the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        // The span covers only the first occurrence, from its index to index plus the phrase
        // length, and does not grow over text inserted at either edge.
        spannableString.setSpan(agreementSpan,
                text.indexOf(agreementText),
                text.indexOf(agreementText) + agreementText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 隐私政策
        String privacyText = "《隐私政策》";
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewPromotionActivity.start(getContext(),
                        ToastUtils.getString(R.string.protocal_yinsi),
                        "https://www.city-parking.example/ycvip/myLoginPageController/privacyPolicyYC");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(privacySpan,
                text.indexOf(privacyText),
                text.indexOf(privacyText) + privacyText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_detail.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the spans
        // would not respond.
        tv_detail.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getDialogWidth() {
        // Same 80 percent of screen width as the base class, so this override leaves the size
        // unchanged.
        return (int) (DisplayUtils.getScreenWidth(getContext()) * 0.8);
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_alert;
    }

    public interface PrivacyDialogListener {
        void onCancelled();

        void onAgreed();
    }

}
