/*
 * Carries two flags: whether the user is certified and whether a face image is set.
 */
package com.pelnetro.linksyctc.entity.authen;

public class UserAuthen {

    /**
     * Boolean wrappers default to null, and unboxing an unset flag into a boolean throws
     * NullPointerException.
     */
    Boolean userCertificate; // 是否认证
    Boolean userFace; // 头像是否设置

    public Boolean getUserCertificate() {
        return userCertificate;
    }

    public void setUserCertificate(Boolean userCertificate) {
        this.userCertificate = userCertificate;
    }

    public Boolean getUserFace() {
        return userFace;
    }

    public void setUserFace(Boolean userFace) {
        this.userFace = userFace;
    }
}
