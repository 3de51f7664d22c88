/*
 * Routes a tap on a parking record to one of three screens, testing the record's payStatus before
 * the plate's certStatus, so a record in state 2 or 3 always opens the detail whatever its
 * certStatus.
 */
package com.pelnetro.linksyctc.module.monthly;

import android.app.Activity;
import android.content.Intent;

import com.pelnetro.linksyctc.entity.park.ParkRecordNew;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderWithoutLicenseActivity;

/**
 * Opens the screen for a parking record: payStatus 2 (waiting to leave) and 3 (done) show the
 * detail; an unpaid record opens the app pay screen for a certified plate (certStatus 3), and the
 * pay screen for uncertified plates otherwise.
 */
public class ParkRecordNavigator {
    public static void navigate(Activity activity, ParkRecordNew record, int certStatus) {
        if (record.getPayStatus() == 2 || record.getPayStatus() == 3) {
            ParkRecordDetailsForWaitLeaveActivity.startWithCode(activity, record, certStatus);
        } else if (certStatus == 3) {
            Intent intent = new Intent(activity, ParkRecordSubmitOrderActivity.class);
            // The record travels under the "data_bean" key. Unlike the other two branches,
            // certStatus is not passed on here, since it can only be 3 on this branch.
            intent.putExtra("data_bean", record);
            activity.startActivity(intent);
        } else {
            ParkRecordSubmitOrderWithoutLicenseActivity.start(activity, record, certStatus);
        }
    }
}
