// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work).
// No licence file ships and no recognition service is reachable: the token request answers with a
// local session, and a recognition request reads the text the picture file itself carries (a PNG's
// tEXt/iTXt chunks, a JPEG's comment) and takes the name from a line "姓名 <name>" and the number from
// a line "公民身份号码 <number>"; a field with no such line is not recognised (null), and a file that
// cannot be read as a PNG or JPEG gives an OCRError.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.InflaterInputStream;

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
            return;
        }
        String text;
        try {
            text = pictureText(Files.readAllBytes(params.getImageFile().toPath()));
        } catch (IOException | RuntimeException e) {
            listener.onError(new OCRError("image file not readable"));
            return;
        }
        listener.onResult(new IDCardResult(field(text, "姓名"), field(text, "公民身份号码")));
    }

    private static Word field(String text, String label) {
        for (String line : text.split("\n")) {
            String value = line.trim().startsWith(label) ? line.trim().substring(label.length()).trim() : "";
            if (!value.isEmpty()) {
                return new Word(value);
            }
        }
        return null;
    }

    private static String pictureText(byte[] file) throws IOException {
        ByteBuffer in = ByteBuffer.wrap(file);
        StringBuilder text = new StringBuilder();
        if (file.length > 8 && in.getLong(0) == 0x89504E470D0A1A0AL) {
            in.position(8);
            while (in.remaining() >= 12) {
                byte[] data = new byte[in.getInt()];
                String type = new String(file, in.position(), 4, StandardCharsets.US_ASCII);
                in.position(in.position() + 4).get(data).getInt();
                int keyEnd = nul(data, 0);
                if (type.equals("tEXt")) {
                    text.append(new String(data, keyEnd + 1, data.length - keyEnd - 1, StandardCharsets.ISO_8859_1)).append('\n');
                } else if (type.equals("iTXt")) {
                    int start = nul(data, nul(data, keyEnd + 3) + 1) + 1;
                    byte[] body = java.util.Arrays.copyOfRange(data, start, data.length);
                    if (data[keyEnd + 1] == 1) {
                        body = new InflaterInputStream(new ByteArrayInputStream(body)).readAllBytes();
                    }
                    text.append(new String(body, StandardCharsets.UTF_8)).append('\n');
                }
            }
        } else if (file.length > 2 && in.getShort(0) == (short) 0xFFD8) {
            in.position(2);
            while (in.remaining() >= 4 && in.get() == (byte) 0xFF) {
                int marker = in.get() & 0xFF;
                if (marker == 0xDA || marker == 0xD9) {
                    break;
                }
                byte[] data = new byte[(in.getShort() & 0xFFFF) - 2];
                in.get(data);
                if (marker == 0xFE) {
                    text.append(new String(data, StandardCharsets.UTF_8)).append('\n');
                }
            }
        } else {
            throw new IOException("not a PNG or JPEG picture");
        }
        return text.toString();
    }

    private static int nul(byte[] data, int from) {
        for (int i = from; i < data.length; i++) {
            if (data[i] == 0) {
                return i;
            }
        }
        return data.length;
    }
}
