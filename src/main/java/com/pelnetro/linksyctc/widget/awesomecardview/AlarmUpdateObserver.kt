/*
 * Receives the server's answer to one alarm update sent by AlarmSwitchListener and applies it to
 * the card views that listener holds. On success, the requested alarmStatus picks the styling. A
 * value of 1 switches to the control car image, shows the control icon and colors both plate texts
 * auth_control. Any other value returns to the plain car image, hides the icon and uses
 * colorPrimary. Each view is looked up again by id in the listener's rootView.
 */
package com.pelnetro.linksyctc.widget.awesomecardview

import android.view.View
import android.widget.ImageView

import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.entity.control.ControlEntity
import com.pelnetro.linksyctc.module.http.BaseNewObserver
import com.pelnetro.linksyctc.utils.MainHandler
import androidx.core.content.ContextCompat

internal class AlarmUpdateObserver(private val cardView: CardView, private val entity: ControlEntity, private val listener: AlarmSwitchListener, private val checked: Boolean) : BaseNewObserver<String>() {

    override fun onHandleSuccess(result: String) {

        if (entity.alarmStatus == 1) {
            listener.rootView.findViewById<ImageView>(R.id.img_car).setImageResource(R.drawable.control_auth_car_bg)
            val controlCar = listener.rootView.findViewById<ImageView>(R.id.iv_control)
            controlCar.visibility = View.VISIBLE
            listener.tvPlatenum.setTextColor(ContextCompat.getColor(cardView.context, R.color.auth_control))
            listener.tvMycar.setTextColor(ContextCompat.getColor(cardView.context, R.color.auth_control))

        } else {
            listener.tvPlatenum.setTextColor(ContextCompat.getColor(cardView.context, R.color.colorPrimary))
            listener.tvMycar.setTextColor(ContextCompat.getColor(cardView.context, R.color.colorPrimary))
            val controlCar = listener.rootView.findViewById<ImageView>(R.id.iv_control)
            controlCar.visibility = View.GONE
            listener.rootView.findViewById<ImageView>(R.id.img_car).setImageResource(R.drawable.auth_car_bg)
        }
        MainHandler.showToast("修改布控状态成功")
    }

    /**
     * Errors keep the card's previous styling, show the error and put the switch back.
     */
    override fun onHandleError(code: Int, message: String) {
        super.onHandleError(code, message)
        // Without the listener, so putting it back sends no second update.
        listener.switchButton.setOnCheckedChangeListener(null)
        // checked is the state the user asked for, so the switch goes back to its opposite; for
        // example, a failed switch-on leaves the switch off.
        listener.switchButton.isChecked = !checked
        listener.switchButton.setOnCheckedChangeListener(listener)
    }
}
