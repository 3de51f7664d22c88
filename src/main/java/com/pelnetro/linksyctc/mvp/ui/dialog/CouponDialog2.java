/*
 * Shows a full-width prompt whose title, body, confirm text and cancel text come from the
 * constructor, and passes taps on to a CouponListener. The constructor stores its arguments before
 * calling initView, because initView reads those fields straight away. The close icon and the
 * cancel text report onCancel. The confirm text reacts only after setListener and then reports
 * onConfirm. No tap closes the dialog by itself.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.StringUtils;

public class CouponDialog2 extends Dialog implements
        View.OnClickListener {

    private CouponListener listener;
    /**
     * showCancel decides whether the cancel text is shown. showImage keeps its default of false,
     * so initView hides the image view.
     */
    private boolean showCancel = true, showImage = false;
    private String content, title, sureText, cancelText;
    private int imageRes;

    public CouponDialog2(Context context, String title, String content, boolean showCancel,
                         String sureText, String cancelText) {
        super(context, R.style.custom_dialog);

        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
        this.cancelText = cancelText;
        this.sureText = sureText;
        initView();
    }

    private void initView() {
        // The window attributes are set so the dialog spans the screen width and is as tall as its
        // content.
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setContentView(R.layout.dialog_coupon);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        ImageView iv_content = findViewById(R.id.iv_content);
        TextView tv_sure = findViewById(R.id.tv_sure);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        // Each text is applied only when it is non-empty. A null or empty value, such as a null
        // cancelText, leaves the layout's own text in place.
        if (!StringUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
        if (!StringUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!StringUtils.isEmpty(sureText)) {
            tv_sure.setText(sureText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (showCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        if (showImage) {
            iv_content.setVisibility(View.VISIBLE);
            iv_content.setImageResource(imageRes);
        } else {
            iv_content.setVisibility(View.GONE);
        }

        // Both cancel views send their taps to onClick as onCancel. The confirm text gets its
        // click handler in setListener instead.
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * Writes sureText onto the confirm text again; a null value clears the label that initView
     * left alone. It then makes the text visible and clickable and stores the listener that
     * onClick calls.
     */
    public void setListener(CouponListener listener) {
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setText(sureText);
        tv_sure.setOnClickListener(this);
        tv_sure.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the three ids registered in this class reach this method. Any other id falls to
        // default and is ignored.
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            default:
        }
    }

    public interface CouponListener {
        void onConfirm();

        void onCancel();
    }
}
