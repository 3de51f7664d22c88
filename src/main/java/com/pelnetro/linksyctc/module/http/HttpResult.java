/*
 * Generic envelope read by BaseObserver; it has no setters, so its fields are filled only by
 * parsing.
 */
package com.pelnetro.linksyctc.module.http;

/**
 * 旧接口（api/...）的统一返回：{"statusCode":200,"statusMsg":"...","data":...,"unreadTotal":0}
 */
public class HttpResult<T> {
    private int statusCode;
    private String statusMsg;
    private T data;
    /**
     * 0 when the response leaves it out; BaseObserver hands the whole result to onHandleAllRes so
     * that subclasses can read it.
     */
    private int unreadTotal;//未读消息数

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public T getData() {
        return data;
    }

    public int getUnreadTotal() {
        return unreadTotal;
    }
}
