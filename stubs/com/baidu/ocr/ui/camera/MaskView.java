// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): the frame drawn over the preview.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.view.View;

/**
 * Draws no frame, unlike Baidu's MaskView.
 */
public class MaskView extends View {
    private int maskType;

    public MaskView(Context context) {
        super(context);
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }
}
