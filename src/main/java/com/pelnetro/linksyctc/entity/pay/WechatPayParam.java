/*
 * Wraps one WXPayOrder under data; it stays null until setData is called.
 */
package com.pelnetro.linksyctc.entity.pay;

public class WechatPayParam {

    private WXPayOrder data;

    public WXPayOrder getData() {
        return data;
    }

    public void setData(WXPayOrder data) {
        this.data = data;
    }
}
