/*
 * Wraps one id string, set by the constructor and replaceable through setId.
 */
package com.pelnetro.linksyctc.entity.monthly;

public class IdEntity {

    private String id;

    public IdEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
