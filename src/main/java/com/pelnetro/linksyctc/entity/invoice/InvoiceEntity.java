/*
 * Collects the fields of one invoice request, as listed in the comment above the class, with a
 * getter and setter for each. Every field is a String, including money and type, so the object
 * does no arithmetic, parsing or validation, and an unset field stays null. Whoever builds it must
 * fill in the values in the text form the receiver expects.
 */
package com.pelnetro.linksyctc.entity.invoice;

//"plateNum": 车牌号
//        "money": 可开票总金额
//        "buyerName": 购方企业名称
//        "buyerTaxpayerNum":购方纳税人识别号
//        "content": 开票内容
//        "invoiceReqSerialNo": 发票请求流水号
//        "orderList":订单信息
//        "parkCode": 停车场编号
//        "takerEmail":邮箱
//        "type": 开票类型 1-领取纸质 2-邮箱

public class InvoiceEntity {
    private String plateNum;
    /**
     * Held as text, so any sum or comparison of amounts needs an explicit parse first.
     */
    private String money;
    private String buyerName;
    private String buyerTaxpayerNum;
    private String content;
    private String invoiceReqSerialNo;
    /**
     * The order information is a single String, not a collection; joining or encoding several
     * orders happens outside this class.
     */
    private String orderList;
    private String parkCode;
    private String takerEmail;
    /**
     * Stored as text, so the delivery choices must be compared as strings such as "1", not as
     * ints.
     */
    private String type;

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerTaxpayerNum() {
        return buyerTaxpayerNum;
    }

    public void setBuyerTaxpayerNum(String buyerTaxpayerNum) {
        this.buyerTaxpayerNum = buyerTaxpayerNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInvoiceReqSerialNo() {
        return invoiceReqSerialNo;
    }

    public void setInvoiceReqSerialNo(String invoiceReqSerialNo) {
        this.invoiceReqSerialNo = invoiceReqSerialNo;
    }

    public String getOrderList() {
        return orderList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getTakerEmail() {
        return takerEmail;
    }

    public void setTakerEmail(String takerEmail) {
        this.takerEmail = takerEmail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
