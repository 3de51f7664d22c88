/*
 * Check box that supplies a default agreement label unless its layout gives text.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The "I have read the notice" check box; its text defaults to the notice agreement line.
 */
public class NoticeView extends AppCompatCheckBox {

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text set in XML is kept; only an empty label gets the default.
        if (TextUtils.isEmpty(getText())) {
            setText("我已阅读并同意《重要提醒》");
        }
    }
}
