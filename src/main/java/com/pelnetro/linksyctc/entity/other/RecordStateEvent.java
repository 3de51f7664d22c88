/*
 * Carries a single int state, set in the constructor; there is no setter.
 */
package com.pelnetro.linksyctc.entity.other;

public class RecordStateEvent {

    private int state;

    public RecordStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
