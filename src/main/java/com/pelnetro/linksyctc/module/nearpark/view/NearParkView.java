/*
 * View contract the presenter uses to end the near-park loading indicator.
 */
package com.pelnetro.linksyctc.module.nearpark.view;

public interface NearParkView {
    void hideNearParkLoading();

}
