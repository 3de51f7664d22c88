/*
 * True only for a non-null string of exactly 11 digits whose first digit is 1. Null gives false.
 */
package com.pelnetro.linksyctc.utils;

public class PhoneUtils {

    /**
     * 11 位手机号，以 1 开头
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }
}
