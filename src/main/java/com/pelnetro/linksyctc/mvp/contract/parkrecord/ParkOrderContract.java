/*
 * Declares a View that receives an order and a record detail, plus a no-argument callback for a
 * placed order.
 */
package com.pelnetro.linksyctc.mvp.contract.parkrecord;

import com.pelnetro.linksyctc.entity.monthly.MonthlyOrderInfo;
import com.pelnetro.linksyctc.entity.park.ParkRecordDetailInfo;

public interface ParkOrderContract {

    interface View {
        void onOrderPlaced();

        void showOrder(MonthlyOrderInfo orderInfo);

        void showOrderRecord(ParkRecordDetailInfo recordInfo);
    }
}
