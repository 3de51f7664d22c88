/*
 * Wraps a single image view: setImageUrl loads a remote picture into it, and the picture tap and
 * the close button end the dialog in two different ways.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;

/**
 * Start-up ad: one picture and a close button. A tap on the picture goes to its listener and
 * closes the dialog; the close button cancels it.
 */
public class ImageAdDialog extends Dialog {
    private final ImageView imageView;
    private View.OnClickListener imageClickListener;

    public ImageAdDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_image_ad);
        imageView = findViewById(R.id.iv_ad);
        imageView.setOnClickListener(v -> {
            if (imageClickListener != null) {
                imageClickListener.onClick(v);
            }
            // Dismissed even without a listener, so a tap always closes. dismiss here, unlike
            // cancel on the close button, fires no cancel listener.
            dismiss();
        });
        findViewById(R.id.tv_ad_close).setOnClickListener(v -> cancel());
    }

    public void setImageUrl(String url) {
        ImageLoaders.load(getContext(), imageView, url);
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
    }
}
