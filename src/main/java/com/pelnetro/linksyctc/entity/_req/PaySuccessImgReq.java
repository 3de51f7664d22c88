/*
 * Request parameters for the background image shown after a successful payment, with type fixed at
 * "1".
 */
package com.pelnetro.linksyctc.entity._req;

public class PaySuccessImgReq {

    private String parkCode;
    private String location;
    private final String type="1";

    /**
     * 构建支付成功后的背景图片请求参数构造方法
     *
     * @param parkCode 停车场编码
     *
     */
    public PaySuccessImgReq(String parkCode, String location) {
        this.parkCode = parkCode;
        this.location = location;
    }
    @Override
    public String toString() {
        // type is written literally as '1' instead of being read from the field.
        return "PaySuccessImgReq{" +
                "parkCode='" + parkCode + '\'' +
                ", type='1'" +
                ",location=" + location + '\'' +
                '}';
    }
}
