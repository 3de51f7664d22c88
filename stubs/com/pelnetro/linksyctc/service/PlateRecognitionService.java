/*
 * Stand-in for the cloud OCR plate-number recognition that PlateNumberRecognizer calls (a remote
 * service that cannot be had here). It reads the text the picture file itself carries (a PNG's
 * tEXt/iTXt chunks, a JPEG's comment, through standin.PictureText) and takes the plate from a line
 * "车牌号码 <plate>", answered as the service does ({"words_result":{"number":...}}); a picture with
 * no such line gets the service's "no result" reply.
 */
package com.pelnetro.linksyctc.service;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import standin.PictureText;

public class PlateRecognitionService {

    public interface RecognitionCallback {
        void onResult(String result);
    }

    public static void recognize(Context context, String imagePath, RecognitionCallback callback) {
        String plate;
        try {
            plate = PictureText.field(PictureText.read(new File(imagePath)), "车牌号码");
        } catch (IOException e) {
            callback.onResult("{\"error_code\":216200,\"error_msg\":\"empty image\"}");
            return;
        }
        if (plate == null) {
            callback.onResult("{\"error_code\":282103,\"error_msg\":\"target recognize error\"}");
            return;
        }
        // Only number is sent; Baidu's plate API also returns color, probability,
        // vertexes_location and log_id.
        JsonObject words = new JsonObject();
        words.addProperty("number", plate);
        JsonObject result = new JsonObject();
        result.add("words_result", words);
        callback.onResult(result.toString());
    }
}
