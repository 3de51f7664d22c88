/*
 * Request parameters for querying the Xiaoer payment top-up records. The constructor sets only
 * userId and payType. parkCode, parkingLotNum, plateNum and orderMoney stay null until their
 * setters are called. transactType is final, fixed at 1, and has a getter only.
 */
package com.pelnetro.linksyctc.entity._req;

/**
 * 小二支付-查询充值记录请求参数
 * <p>
 * packge: com.pelnetro.linksyctc.entity._req
 */
public class XiaoerRecordReq {

    /**
     * 交易类型
     */
    private final int transactType = 1;
    /**
     * 用户Id
     */
    private String userId;
    /**
     * 支付渠道
     */
    private int payType;
    /**
     * 停车场编号
     */
    private String parkCode;
    /**
     * 车位编号
     */
    private String parkingLotNum;
    /**
     * 车牌号
     */
    private String plateNum;
    /**
     * 订单金额
     */
    private String orderMoney;

    /***
     *构建查询充值记录的请求参数构建方法
     *@param userId 用户ID号
     */
    public XiaoerRecordReq(String userId, int payType) {
        // payType is a primitive int, so it always has a value, unlike the String fields, which
        // may be null.
        this.userId = userId;
        this.payType = payType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getPayType() {
        return payType;
    }


    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkingLotNum() {
        return parkingLotNum;
    }

    public void setParkingLotNum(String parkingLotNum) {
        this.parkingLotNum = parkingLotNum;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * Always returns 1, because the field is final and initialised inline.
     */
    public int getTransactType() {
        return transactType;
    }
}
