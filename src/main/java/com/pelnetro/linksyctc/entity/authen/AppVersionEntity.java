/*
 * Holds a current version code and a type as ints, both 0 until set. The class only stores and
 * returns them.
 */
package com.pelnetro.linksyctc.entity.authen;

public class AppVersionEntity {

    private int currentVersionCode;
    private int type;

    public int getCurrentVersionCode() {
        return currentVersionCode;
    }

    public void setCurrentVersionCode(int currentVersionCode) {
        this.currentVersionCode = currentVersionCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
