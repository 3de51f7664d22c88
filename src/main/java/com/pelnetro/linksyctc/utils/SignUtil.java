/*
 * Request-signing helpers that take UTF-8 text and return Base64 or lowercase hex. Failures never
 * throw: encrypt and both sign methods return an empty string, the keyed ones after logging the
 * exception, and encode returns its argument. Callers must check the returned text rather than
 * catch exceptions.
 */
package com.pelnetro.linksyctc.utils;

import android.util.Base64;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名：DES 加密、HmacSHA256 签名、MD5 摘要，结果均为 Base64 或十六进制文本
 */
public class SignUtil {

    /**
     * DES/ECB/PKCS5Padding 加密（取 key 的前 8 字节），返回 Base64（带换行）
     */
    public static String encrypt(String key, String data) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec throws for a key shorter than 8 bytes; the catch block then logs the
            // exception and returns an empty string.
            cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            // With Base64.DEFAULT the line breaks, including the trailing one, are part of the
            // returned text.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.error("encrypt: " + e);
            return "";
        }
    }

    /**
     * URL 编码
     */
    public static String encode(String data) {
        try {
            // URLEncoder turns spaces into "+" rather than "%20". A null argument throws inside
            // the try and is caught, so null is returned.
            return URLEncoder.encode(data, "UTF-8");
        } catch (Exception e) {
            return data;
        }
    }

    /**
     * HmacSHA256(key, data)，返回 Base64
     */
    public static String sign(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Uses the same Base64.DEFAULT output as encrypt, line breaks included.
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (Exception e) {
            LogUtils.error("sign: " + e);
            return "";
        }
    }

    /**
     * MD5 摘要，返回小写十六进制
     */
    public static String sign(String data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two hex digits. %02x prints a negative byte as unsigned, so
                // (byte) -1 becomes "ff" and the digest is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
