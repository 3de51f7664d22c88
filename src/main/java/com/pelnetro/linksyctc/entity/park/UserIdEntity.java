/*
 * Base for request bodies that carry a userId; subclasses add their own fields, and the no-arg
 * constructor leaves userId null.
 */
package com.pelnetro.linksyctc.entity.park;

public class UserIdEntity {

    private String userId;

    public UserIdEntity() {
    }

    public UserIdEntity(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
