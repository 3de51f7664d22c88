/*
 * Colour strings are accepted with or without a leading "#", because normalize adds one before
 * Color.parseColor sees them.
 */
package com.pelnetro.linksyctc.utils;

import android.graphics.Color;

public class ColorUtils {

    public static boolean isValidColor(String color) {
        try {
            Color.parseColor(normalize(color));
            return true;
        } catch (Exception e) {
            // Any failure, including a null string rejected in normalize, reports the colour as
            // invalid.
            return false;
        }
    }

    /**
     * 转为 #aarrggbb 形式，如 "ff0000" -> "#ffff0000"
     */
    public static String toColorString(String color) {
        return String.format("#%08x", Color.parseColor(normalize(color)));
    }

    private static String normalize(String color) {
        color = color.trim();
        return color.startsWith("#") ? color : "#" + color;
    }
}
