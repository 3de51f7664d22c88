/*
 * Request object for logging in with a phone number and password, optionally with an SMS code. It
 * also carries the device cid and the city the request comes from. The two constructors differ
 * only in whether smsCode is set; the five-argument one leaves it null. All fields are plain
 * mutable values behind getters and setters, with no validation.
 */
package com.pelnetro.linksyctc.entity._req;

public class Login {
    private String phoneNo;
    private String password;
    private String uumsPassword;
    private String smsCode;
    private String cid;
    private String fromCity;

    @Override
    public String toString() {
        // Concatenates all six fields, including both password values and the SMS code. Any unset
        // field, such as smsCode after the five-argument constructor, prints as null.
        return "Login{" +
                "phoneNo='" + phoneNo + '\'' +
                ", password='" + password + '\'' +
                ", uumsPassword='" + uumsPassword + '\'' +
                ", smsCode='" + smsCode + '\'' +
                ", cid='" + cid + '\'' +
                ", fromCity='" + fromCity + '\'' +
                '}';
    }

    /**
     * @param phoneNo  手机号
     * @param password 密码
     * @param cid      每个设备有不同且唯一的cid
     */
    public Login(String phoneNo, String password, String uumsPassword, String cid, String fromCity) {
        // smsCode is not assigned here and stays null unless setSmsCode is called.
        this.phoneNo = phoneNo;
        this.password = password;
        this.uumsPassword = uumsPassword;
        this.cid = cid;
        this.fromCity = fromCity;
    }

    /**
     * @param phoneNo  手机号
     * @param password 密码
     * @param cid      每个设备有不同且唯一的cid
     */
    public Login(String phoneNo, String password, String uumsPassword, String smsCode, String cid, String fromCity) {
        // Same as the other constructor, but with smsCode placed between uumsPassword and cid.
        this.phoneNo = phoneNo;
        this.password = password;
        this.uumsPassword = uumsPassword;
        this.smsCode = smsCode;
        this.cid = cid;
        this.fromCity = fromCity;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getUumsPassword() {
        return uumsPassword;
    }

    public void setUumsPassword(String uumsPassword) {
        this.uumsPassword = uumsPassword;
    }
}
