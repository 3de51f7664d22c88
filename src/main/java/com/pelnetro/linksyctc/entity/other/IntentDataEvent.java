/*
 * Carries one Intent, held by reference and fixed at construction, with no setter to replace it.
 */
package com.pelnetro.linksyctc.entity.other;

import android.content.Intent;

public class IntentDataEvent {

    private Intent data;

    public IntentDataEvent(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
