/*
 * Camera screen for licence photos, locked to landscape while open. The "is_zhengmian" extra, true
 * by default, picks mask type 22 or otherwise 23 for both the live camera mask and the crop mask.
 * Finishing switches the orientation back to portrait.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.baidu.ocr.ui.camera.CameraActivity;

public class CarCertificationCameraActivity extends CameraActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        boolean isZhengMian = getIntent().getBooleanExtra("is_zhengmian", true);
        if (isZhengMian) {
            cameraView.getMaskView().setMaskType(22);
            // Each mask is invalidated so it redraws with the new type at once.
            cameraView.getMaskView().invalidate();
            cropMaskView.setMaskType(22);
            cropMaskView.invalidate();
        } else {
            cameraView.getMaskView().setMaskType(23);
            cameraView.getMaskView().invalidate();
            cropMaskView.setMaskType(23);
            cropMaskView.invalidate();
        }
    }

    @Override
    public void finish() {
        super.finish();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
