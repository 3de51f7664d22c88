/*
 * Encodes bytes as Base64 with NO_WRAP, so the result is one line with no newline characters.
 */
package com.pelnetro.linksyctc.utils;

import android.util.Base64;

public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * 文件内容（已读出的字节）转 Base64
     */
    public static String fileToBase64(byte[] data) {
        return encode(data);
    }
}
