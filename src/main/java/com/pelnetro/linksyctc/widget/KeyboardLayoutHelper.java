/*
 * Registers itself on the content view's global layout at construction. On each layout pass it
 * compares the visible frame with the root height to decide whether the keyboard is up, and the
 * listener hears only about changes.
 */
package com.pelnetro.linksyctc.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a content view's visible frame and tells the listener when the soft keyboard covers
 * part of it (more than a quarter of the root's height) and when it goes away.
 */
public class KeyboardLayoutHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden();
    }

    private final View contentView;
    private KeyboardListener listener;
    private boolean keyboardShown;

    public KeyboardLayoutHelper(View contentView) {
        this.contentView = contentView;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int rootHeight = contentView.getRootView().getHeight();
        int covered = rootHeight - visible.bottom;
        // The quarter threshold keeps a navigation bar from counting: a root of 1920 with a
        // visible bottom of 1100 leaves 820 covered, which is over 480, so the keyboard counts as
        // shown.
        boolean shown = covered > rootHeight / 4;
        // Repeated layouts in the same state produce no callback.
        if (shown == keyboardShown) {
            return;
        }
        // The state updates even without a listener, so a listener set later hears only the next
        // change.
        keyboardShown = shown;
        if (listener == null) {
            return;
        }
        if (shown) {
            listener.onKeyboardShown(covered);
        } else {
            listener.onKeyboardHidden();
        }
    }
}
