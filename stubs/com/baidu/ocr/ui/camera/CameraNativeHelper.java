// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): there is no native quality-control
// model to load, so init does nothing.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }
}
