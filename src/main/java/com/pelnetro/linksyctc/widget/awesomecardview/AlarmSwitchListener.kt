/*
 * Handles a flip of a plate card's alarm switch. When the plate's certStatus is 3, it builds a
 * ControlEntity with the plate number, the user id and the requested alarmStatus, sends it through
 * VehicleApi.updatePlateAlarm, and leaves the result to AlarmUpdateObserver. Otherwise it turns
 * the switch off and asks the CardView to show its verification prompt. The views held here are
 * read back by the observer to restyle or restore the card.
 */
package com.pelnetro.linksyctc.widget.awesomecardview

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import com.pelnetro.linksyctc.api.VehicleApi
import com.pelnetro.linksyctc.entity.control.ControlEntity
import com.pelnetro.linksyctc.entity.park.PlateNewInfo
import com.pelnetro.linksyctc.module.http.HttpNewHelper
import com.pelnetro.linksyctc.module.http.RxSchedulers
import com.pelnetro.linksyctc.utils.PrefUtils
import com.pelnetro.linksyctc.widget.SwitchButton

internal class AlarmSwitchListener(val cardView: CardView, val info: PlateNewInfo, val rootView: View, val tvPlatenum: TextView, val tvMycar: TextView, val switchButton: SwitchButton) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val entity = ControlEntity()
        entity.plateNum = info.plateNum
        entity.userId = PrefUtils.getUserId(cardView.context)
        if (info.certStatus == 3) {
            // Checked sends 1 and unchecked sends 2; AlarmUpdateObserver picks its styling by
            // whether the value is exactly 1.
            if (isChecked) {
                entity.alarmStatus = 1
            } else {
                entity.alarmStatus = 2
            }
            val request = HttpNewHelper.getRetrofit().create(VehicleApi::class.java)
            request.updatePlateAlarm(entity)
                    .compose(RxSchedulers.io_main())
                    .subscribe(AlarmUpdateObserver(cardView, entity, this, isChecked))

        } else {
            switchButton.isChecked = false
            cardView.showAuthRequiredDialog()
        }
    }

}
