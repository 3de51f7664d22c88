/*
 * Data-free list entry whose item type, as seen through MultiItemEntity, is always 1.
 */
package com.pelnetro.linksyctc.entity.park;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ParkingCouponHead implements MultiItemEntity{
    @Override
    public int getItemType() {
        return 1;
    }
}
