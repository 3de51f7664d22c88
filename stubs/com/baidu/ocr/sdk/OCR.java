// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work).
// No licence file ships and no recognition service is reachable: the token request answers with a
// local session, and a recognition request reads the image file and answers with no recognised
// fields (an OCRError when the file cannot be read).
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static OCR instance;
    private AccessToken accessToken;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public String getLicense() {
        return "";
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken(getLicense());
        listener.onResult(accessToken);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (accessToken == null) {
            listener.onError(new OCRError("access token not initialised"));
        } else if (params.getImageFile() == null || !params.getImageFile().canRead()) {
            listener.onError(new OCRError("image file not readable"));
        } else {
            listener.onResult(new IDCardResult());
        }
    }
}
