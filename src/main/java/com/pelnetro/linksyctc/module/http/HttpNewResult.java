/*
 * Generic response envelope that Gson fills into code, msg and data.
 */
package com.pelnetro.linksyctc.module.http;

import com.google.gson.annotations.SerializedName;

/**
 * 新接口的统一返回：{"code":200,"msg":"...","data":...}
 * 旧字段名 statusCode/statusMsg 也可解析（如 LoggingInterceptor 对 401 改写的结果）。
 */
public class HttpNewResult<T> {
    @SerializedName(value = "code", alternate = {"statusCode"})
    private int code;
    @SerializedName(value = "msg", alternate = {"statusMsg"})
    private String msg;
    /**
     * Typed by T; it stays null when the response has no data, so success callbacks may receive
     * null.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
