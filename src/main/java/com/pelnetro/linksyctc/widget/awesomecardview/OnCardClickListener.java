/*
 * Callback that receives the CardAction chosen by a tap on the home card.
 */
package com.pelnetro.linksyctc.widget.awesomecardview;

public interface OnCardClickListener {
    void onCardAction(CardAction action);
}
