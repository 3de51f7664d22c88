// Stand-in for the Baidu OCR SDK (not served by any registry; recognition is server work and the camera is device work): the session token.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
