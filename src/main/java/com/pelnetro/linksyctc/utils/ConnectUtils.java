/*
 * Network availability comes from NetworkUtils.isConnected.
 */
package com.pelnetro.linksyctc.utils;

public class ConnectUtils {

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isConnected();
    }
}
