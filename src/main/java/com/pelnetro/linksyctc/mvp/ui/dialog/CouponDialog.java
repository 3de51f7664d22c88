/*
 * Shows a full-width dialog configured at construction with a title, body, button texts and flags
 * for a cancel button and an icon, and forwards confirm taps to a listener. Each constructor
 * stores its arguments and then calls setupViews. setupViews applies any non-empty texts over the
 * layout defaults and sets the visibility of the cancel text and icon from the flags. The close
 * icon and cancel text cancel the dialog, while the confirm button responds only once setListener
 * has attached the click handler.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.StringUtils;

public class CouponDialog extends Dialog implements View.OnClickListener {
    private CouponActionListener listener;
    private String title, content, confirmText, cancelText;
    private int iconRes;
    /**
     * These initializers run before each constructor body, so the three-argument constructor keeps
     * the cancel button shown and the icon hidden, and the other constructors overwrite whichever
     * flags they take.
     */
    private boolean showCancel = true, showIcon = false;
    /**
     * Leaves title and cancelText null, so the layout's own title and cancel text are kept.
     */
    public CouponDialog(Context context, String content, String confirmText) {
        super(context, R.style.custom_dialog);
        this.confirmText = confirmText;
        this.content = content;
        setupViews();
    }
    public CouponDialog(@NonNull Context context, String title, String content, String confirmText,
                        String cancelText,boolean showIcon,int iconRes,boolean showCancel) {
        super(context, R.style.custom_dialog);
        this.title = title;
        this.content = content;
        this.iconRes = iconRes;
        this.showCancel = showCancel;
        this.showIcon = showIcon;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        setupViews();
    }

    public CouponDialog(@NonNull Context context, String title, String content,boolean showCancel,
                        String confirmText, String cancelText)
    {
        super(context, R.style.custom_dialog);
        this.title = title;
        this.content = content;
        this.showCancel = showCancel;
        this.cancelText= cancelText;
        this.confirmText = confirmText;
        setupViews();
    }

    private void setupViews() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        setContentView(R.layout.dialog_coupon);

        TextView cancel = findViewById(R.id.tv_cancel);
        ImageView imageView = findViewById(R.id.iv_content);
        TextView confirm = findViewById(R.id.tv_sure);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        if(!StringUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        if(!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Empty texts are skipped, so each view keeps its layout text; setListener later writes
        // confirmText again without this check.
        if(!StringUtils.isEmpty(confirmText)){
            confirm.setText(confirmText);
        }
        if(!StringUtils.isEmpty(cancelText)){
            cancel.setText(cancelText);
        }
        if(showCancel){
            cancel.setVisibility(View.VISIBLE);
        }else{
            cancel.setVisibility(View.GONE);
        }
        // iconRes is used only when showIcon is true; otherwise the image view is hidden and the
        // resource is never loaded.
        if(showIcon){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconRes);
        }else{
            imageView.setVisibility(View.GONE);
        }
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void setListener(CouponActionListener listener) {
        // The confirm text is written again here, so a null confirmText from construction leaves
        // the button blank, as TextView.setText(null) shows nothing.
        TextView action = findViewById(R.id.tv_sure);
        action.setText(confirmText);
        action.setOnClickListener(this);
        action.setVisibility(View.VISIBLE);
        this.listener = listener;
    }

    /**
     * Overrides Dialog.setTitle to write into the layout's title view and show it, instead of
     * setting the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView tv = findViewById(R.id.tv_title);
        tv.setVisibility(View.VISIBLE);
        tv.setText(title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.onActionClick();
                break;
        }
    }

    public interface CouponActionListener {
        void onActionClick();
    }
}
