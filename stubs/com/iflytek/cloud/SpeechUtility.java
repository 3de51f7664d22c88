// Stand-in for the iFlytek speech SDK's SpeechUtility (no registry serves the SDK): it only keeps
// the init parameters; voice input goes through Android's recognizer (utils.VoiceInputHelper).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
