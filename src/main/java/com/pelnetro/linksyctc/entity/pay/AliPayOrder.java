/*
 * Holds one orderInfo string, kept whole with no parsing or checks here.
 */
package com.pelnetro.linksyctc.entity.pay;

public class AliPayOrder {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
