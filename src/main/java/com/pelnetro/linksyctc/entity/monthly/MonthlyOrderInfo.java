/*
 * Holds two parameter sets for one order. SignParamBean keeps seven strings as flat fields, while
 * SignObjectParam takes its fields from WXPayOrder. Either one stays null until set, so callers
 * must check it before use.
 */
package com.pelnetro.linksyctc.entity.monthly;

import com.pelnetro.linksyctc.entity.pay.WXPayOrder;

public class MonthlyOrderInfo {

    /**
     * signParam and signObjectParam are independent, so setting one does not fill the other.
     */
    private SignParamBean signParam;
    private SignObjectParam signObjectParam;

    public SignParamBean getSignParam() {
        return signParam;
    }

    public void setSignParam(SignParamBean signParam) {
        this.signParam = signParam;
    }

    public SignObjectParam getSignObjectParam() {
        return signObjectParam;
    }

    public void setSignObjectParam(SignObjectParam signObjectParam) {
        this.signObjectParam = signObjectParam;
    }

    /**
     * All seven values are strings, timeStamp included. Nothing here parses a number or checks the
     * sign, and each value passes through exactly as it was set.
     */
    public static class SignParamBean {

        private String orderInfo;
        private String appId;
        private String timeStamp;
        private String nonceStr;
        private String packageX;
        private String sign;
        private String signType;

        /**
         * The getters and setters are plain pass-through. No field is derived from another, so
         * sign is not recomputed when another field changes.
         */
        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }
    }

    /**
     * WeChat app-pay parameters of the order, the fields of {@link WXPayOrder}.
     */
    public static class SignObjectParam extends WXPayOrder {
    }
}
