package com.pelnetro.linksyctc.utils;

public class NumberFormatUtils {

    /**
     * 左侧补 0 到 length 位，如 padZero(3, 2) -> "03"
     */
    public static String padZero(int value, int length) {
        // The width is spliced into the pattern, so length 2 builds "%02d". Wider values are not
        // cut: padZero(123, 2) gives "123".
        return String.format("%0" + length + "d", value);
    }
}
