/*
 * Immutable event object that carries one int code fixed when it is built.
 */
package com.pelnetro.linksyctc.utils;

/**
 * 车牌认证状态变化事件
 */
public class CodeEvent {
    private final int code;

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
