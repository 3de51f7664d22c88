/*
 * Stand-in for the cloud OCR plate-number recognition that PlateNumberRecognizer calls (a remote
 * service that cannot be had here). It reads no plate: every picture is answered with the OCR
 * service's "no result" reply, so the caller reports that nothing was recognised.
 */
package com.pelnetro.linksyctc.service;

import android.content.Context;

import java.io.File;

public class PlateRecognitionService {

    public interface RecognitionCallback {
        void onResult(String result);
    }

    public static void recognize(Context context, String imagePath, RecognitionCallback callback) {
        if (!new File(imagePath).isFile()) {
            callback.onResult("{\"error_code\":216200,\"error_msg\":\"empty image\"}");
            return;
        }
        callback.onResult("{\"error_code\":282103,\"error_msg\":\"target recognize error\"}");
    }
}
