// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): the preview area with its mask.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Mask only: Baidu's CameraView also shows the preview.
 */
public class CameraView extends FrameLayout {
    private final MaskView maskView;

    public CameraView(Context context) {
        super(context);
        maskView = new MaskView(context);
        addView(maskView);
    }

    public MaskView getMaskView() {
        return maskView;
    }
}
