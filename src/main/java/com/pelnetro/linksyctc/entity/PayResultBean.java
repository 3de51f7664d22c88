/*
 * Pairs a success flag with a message. Both are fixed by the constructor, since there are no
 * setters, and toString prints both with the message in quotes.
 */
package com.pelnetro.linksyctc.entity;

public class PayResultBean {

    private boolean success;
    private String message;

    public PayResultBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PayResultBean{" +
                "success=" + success +
                ", message='" + message + '\'' +
                '}';
    }
}
