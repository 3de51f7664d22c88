/*
 * Holds a coupon banner's heading text and the link it opens; both are plain strings and stay null
 * until set.
 */
package com.pelnetro.linksyctc.entity.couponactivity;

public class CouponAd {

    private String headInfo;//	券头标题
    private String goUrl;//	跳转链接

    public String getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(String headInfo) {
        this.headInfo = headInfo;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }
}
