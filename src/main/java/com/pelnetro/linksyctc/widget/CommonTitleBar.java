/*
 * Inflates a title bar layout into itself and fills the title and optional right button from the
 * view's XML attributes. Both buttons route to whichever Activity owns the view, which
 * findActivity() finds at click time by walking the context wrapper chain. Callers can replace
 * either default action through the exposed buttons or setRightBtnListener().
 */
package com.pelnetro.linksyctc.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.BaseActivity;

/**
 * Title bar: back button, title ({@code android:text}) and an optional right button whose text is
 * {@code android:hint}. The buttons call the hosting BaseActivity's titleLeftBtnClick /
 * titleRightBtnClick unless a listener is set on them.
 */
public class CommonTitleBar extends RelativeLayout {
    private final TextView btnLeft;
    private final TextView titleView;
    private final TextView btnRight;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_common_title_bar, this, true);
        // White is used only when the layout gave this view no background.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        btnLeft = findViewById(R.id.btn_left);
        titleView = findViewById(R.id.tv_title);
        btnRight = findViewById(R.id.btn_right);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        titleView.setText(a.getText(0));
        CharSequence rightText = a.getText(1);
        a.recycle();
        // The right button is shown only when android:hint has text; otherwise its visibility
        // stays as the layout sets it.
        if (!TextUtils.isEmpty(rightText)) {
            btnRight.setText(rightText);
            btnRight.setVisibility(VISIBLE);
        }

        btnLeft.setOnClickListener(v -> {
            Activity activity = findActivity();
            // Activities outside BaseActivity still get a back press from the left button.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).titleLeftBtnClick(v);
            } else if (activity != null) {
                activity.onBackPressed();
            }
        });
        btnRight.setOnClickListener(v -> {
            Activity activity = findActivity();
            // Outside a BaseActivity the right button does nothing until a listener is set.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).titleRightBtnClick(v);
            }
        });
    }

    /**
     * Views are often created with a themed wrapper rather than the Activity itself, so base
     * contexts are unwrapped until an Activity appears. Returns null if the chain ends first.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Callers may set their own click listener here, which replaces the default routing.
     */
    public View getBtnLeft() {
        return btnLeft;
    }

    public View getBtnRight() {
        return btnRight;
    }

    /**
     * Setting a listener also shows the button, even when no hint was given.
     */
    public void setRightBtnListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
        btnRight.setVisibility(VISIBLE);
    }
}
