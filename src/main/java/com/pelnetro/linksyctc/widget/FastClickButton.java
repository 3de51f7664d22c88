/*
 * A button whose click listener is fed through an RxBinding click stream throttled to two-second
 * windows.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.concurrent.TimeUnit;

public class FastClickButton extends AppCompatButton {

    public FastClickButton(Context context) {
        super(context);
        init();
    }

    public FastClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    // Clicks are throttled: only the first click within 2 seconds is delivered
    public void setFastClickListener(View.OnClickListener onClickListener) {
        // RxView.clicks installs its own click listener on the view, so a later setOnClickListener
        // replaces it; the listener receives this button as the clicked view.
        com.jakewharton.rxbinding2.view.RxView.clicks(this).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> onClickListener.onClick(FastClickButton.this));
    }
}
