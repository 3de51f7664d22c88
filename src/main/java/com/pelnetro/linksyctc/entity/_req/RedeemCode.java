/*
 * Holds an exchange code and a token, set only by the constructor, with no accessors.
 */
package com.pelnetro.linksyctc.entity._req;

public class RedeemCode {

    private String exchangeCode;
    private String token;

    public RedeemCode(String exchangeCode, String token) {
        this.exchangeCode = exchangeCode;
        this.token = token;
    }
}
