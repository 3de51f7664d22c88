/*
 * Declares a View with ten callbacks that cover saving and removing a family user, plate lists
 * with or without a position, plate deletion, auto-pay results, errors and an empty state.
 */
package com.pelnetro.linksyctc.mvp.contract2;

import android.widget.CheckBox;

import com.pelnetro.linksyctc.entity.park.FamilyUserInfo;
import com.pelnetro.linksyctc.entity.park.PlateNewInfo;

import java.util.ArrayList;

public interface FamilyPlateContract {
    interface View {
        void onFamilyUserSaved();

        /**
         * The success callback and onAutoPaySetFailed both hand back the CheckBox and the checked
         * value, so the implementer can update that widget either way.
         */
        void onAutoPaySet(CheckBox checkBox, boolean checked);

        void showFamilyUser(FamilyUserInfo familyUserInfo);

        void showError(String msg);

        void showPlates(ArrayList<PlateNewInfo> plates);

        void showPlatesAt(ArrayList<PlateNewInfo> plates, int pos);

        void onFamilyUserRemoved();

        void onAutoPaySetFailed(CheckBox checkBox, boolean checked);

        void showEmpty();

        void onPlateDeleted();
    }
}
