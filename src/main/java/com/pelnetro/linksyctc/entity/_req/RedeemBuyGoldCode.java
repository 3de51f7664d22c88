/*
 * Holds an exchange code and a user id, set only by the constructor, with no accessors.
 */
package com.pelnetro.linksyctc.entity._req;

public class RedeemBuyGoldCode {

    private String exchangeCode;
    private String userId;

    public RedeemBuyGoldCode(String exchangeCode, String userId) {
        this.exchangeCode = exchangeCode;
        this.userId = userId;
    }
}
