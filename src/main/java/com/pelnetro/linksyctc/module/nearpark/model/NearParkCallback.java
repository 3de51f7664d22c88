package com.pelnetro.linksyctc.module.nearpark.model;

import com.pelnetro.linksyctc.entity.park.NearParkInfo;

/**
 * onLoadFailed covers non-200 codes, transport errors and a 200 without data alike.
 */
public interface NearParkCallback {

    void onLoadSuccess(NearParkInfo info);

    void onLoadFailed();

}
