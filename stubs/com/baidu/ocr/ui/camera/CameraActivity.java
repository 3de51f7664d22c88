// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): with no camera to shoot with, it
// returns at once with the extras it was started with (outputFilePath, contentType, ...); the file at
// outputFilePath is whatever is already there.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CameraActivity extends Activity {
    protected CameraView cameraView;
    protected MaskView cropMaskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraView = new CameraView(this);
        cropMaskView = new MaskView(this);
        FrameLayout root = new FrameLayout(this);
        root.addView(cameraView);
        root.addView(cropMaskView);
        setContentView(root);
        Intent result = new Intent();
        if (getIntent().getExtras() != null) {
            result.putExtras(getIntent().getExtras());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
