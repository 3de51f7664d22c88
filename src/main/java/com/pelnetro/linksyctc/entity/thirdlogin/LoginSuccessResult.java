/*
 * Holds a user id, a token and a phone number, each a plain String that is null until set and
 * never checked here.
 */
package com.pelnetro.linksyctc.entity.thirdlogin;

public class LoginSuccessResult {

    private String userId;
    private String token;
    private String phoneNo;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
