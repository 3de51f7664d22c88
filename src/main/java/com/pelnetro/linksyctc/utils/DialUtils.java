/*
 * Builds an ACTION_DIAL intent with a tel: URI, which opens the dialer and needs no call
 * permission.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Intent;
import android.net.Uri;

public class DialUtils {

    /**
     * 拨号页面（不直接呼出）
     */
    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }
}
