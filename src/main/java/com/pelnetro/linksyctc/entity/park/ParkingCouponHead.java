package com.pelnetro.linksyctc.entity.park;

import com.chad.library.a.a.b.a_2;

public class ParkingCouponHead implements a_2{
    /**
     * Always returns 1, since the class holds no state.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
