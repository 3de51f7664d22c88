/*
 * Carries one message string, fixed in the constructor and read through getmMsg.
 */
package com.pelnetro.linksyctc.entity.other;

public class MessageEvent {

    private String mMsg;

    public MessageEvent(String msg) {
        this.mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
