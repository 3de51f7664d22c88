/*
 * Pairs a record id with an int moveCarType; they read as null and 0 until set, and nothing here
 * checks either value.
 */
package com.pelnetro.linksyctc.entity.movecar;

public class MoveCarEntity {

    private String recordId;
    private int moveCarType;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getMoveCarType() {
        return moveCarType;
    }

    public void setMoveCarType(int moveCarType) {
        this.moveCarType = moveCarType;
    }
}
