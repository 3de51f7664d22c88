/*
 * Callback with one no-argument method, so implementers learn of the event but get no data with
 * it.
 */
package com.pelnetro.linksyctc.widget.awesomecardview;

/**
 * Told each time the card has shown its pages.
 */
public interface OnCardLoadedListener {
    void onCardLoaded();
}
