// Stand-in for RxPermissions (RxJava3 build, JitPack only): one permission's answer.
package com.tbruyelle.rxpermissions3;

public class Permission {
    public final String name;
    /**
     * No shouldShowRequestPermissionRationale field, unlike the library's Permission.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
