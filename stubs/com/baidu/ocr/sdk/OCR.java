// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work).
// No licence file ships and no recognition service is reachable: the token request answers with a
// local session, and a recognition request reads the text the picture file itself carries (a PNG's
// tEXt/iTXt chunks, a JPEG's comment, through standin.PictureText) and takes the name from a line
// "姓名 <name>" and the number from a line "公民身份号码 <number>"; as the service does, a picture with
// card text answers every field, one with no such line with empty words, a picture with no text
// answers no field (null), and a file that cannot be read as a PNG or JPEG gives an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.IOException;

import standin.PictureText;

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

    /**
     * The listener is called before this returns, unlike the SDK, which asks a server for the
     * token and calls back later.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        accessToken = new AccessToken(getLicense());
        listener.onResult(accessToken);
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (accessToken == null) {
            listener.onError(new OCRError("access token not initialised"));
            return;
        }
        String text;
        try {
            text = PictureText.read(params.getImageFile());
        } catch (IOException | RuntimeException e) {
            listener.onError(new OCRError("image file not readable"));
            return;
        }
        // The card side and the other IDCardParams settings are ignored, so a back-side request
        // still answers with a name and a number.
        listener.onResult(new IDCardResult(field(text, "姓名"), field(text, "公民身份号码")));
    }

    /** A picture with card text answers each field, an unread one with empty words; one with none answers no field. */
    private static Word field(String text, String label) {
        String value = PictureText.field(text, label);
        return text.trim().isEmpty() ? null : new Word(value == null ? "" : value);
    }
}
