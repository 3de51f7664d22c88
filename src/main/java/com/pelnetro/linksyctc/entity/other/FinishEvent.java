/*
 * Carries one message string, set once in the constructor and exposed only by a getter.
 */
package com.pelnetro.linksyctc.entity.other;

public class FinishEvent {

    private String mMsg;

    public FinishEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
