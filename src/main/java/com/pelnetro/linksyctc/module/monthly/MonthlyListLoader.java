/*
 * Opens MonthCardActivity and then reports through an optional callback.
 */
package com.pelnetro.linksyctc.module.monthly;

import android.content.Context;
import android.content.Intent;

import com.pelnetro.linksyctc.entity.monthly.MonthlyNoPay;
import com.pelnetro.linksyctc.mvp.ui.activity.monthlycard.MonthCardActivity;

import java.util.ArrayList;

/**
 * Opens the user's monthly cards for a "monthly card due" message, where the card can be renewed.
 */
public class MonthlyListLoader {

    public interface MonthlyCallback {
        void onResult(ArrayList<MonthlyNoPay> monthlyNoPayArrayList);
    }

    public static void loadMonthlyList(Context context, String monthlyRecordId, MonthlyCallback callback) {
        context.startActivity(new Intent(context, MonthCardActivity.class));
        // Runs on the same thread right after the start request returns and passes a new empty
        // list; a null callback is skipped.
        if (callback != null) {
            callback.onResult(new ArrayList<>());
        }
    }
}
