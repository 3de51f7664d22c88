package com.pelnetro.linksyctc.module.nearpark.model;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;

/**
 * onLoadFailed covers non-200 codes and transport errors alike.
 */
public interface NearParkCallback {

    void onLoadSuccess(NearParkInfo info);

    void onLoadFailed();

}
