/*
 * The two requests a home card tap can pass to OnCardClickListener.
 */
package com.pelnetro.linksyctc.widget.awesomecardview;

/**
 * What a tap on the home card asks the host to do.
 */
public enum CardAction {
    LOGIN,
    ADD_PLATE
}
