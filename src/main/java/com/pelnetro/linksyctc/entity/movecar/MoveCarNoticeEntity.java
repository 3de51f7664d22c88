/*
 * Pairs an id with an int moveCarType, both plain fields with no checks; unset, they read as null
 * and 0.
 */
package com.pelnetro.linksyctc.entity.movecar;

public class MoveCarNoticeEntity {

    private String id;
    private int moveCarType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMoveCarType() {
        return moveCarType;
    }

    public void setMoveCarType(int moveCarType) {
        this.moveCarType = moveCarType;
    }
}
