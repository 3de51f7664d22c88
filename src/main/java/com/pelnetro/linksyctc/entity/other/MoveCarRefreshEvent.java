/*
 * Carries a single int type, fixed when the event is created and never changed.
 */
package com.pelnetro.linksyctc.entity.other;

public class MoveCarRefreshEvent {

    private int type;

    public MoveCarRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
