/*
 * Shows a full-screen dialog holding a plate-entry keyboard that KeyboardHelper builds over the
 * layout's RadioGroup and KeyboardView. initView first creates that helper and looks up the host
 * callback, then wires the views: the checkbox switches the helper's new-energy mode, a tap on the
 * content layout closes the dialog, and the check button sends the helper's plate string to the
 * callback and then closes.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment

import android.inputmethodservice.KeyboardView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import com.pelnetro.linksyctc.R
import com.pelnetro.linksyctc.utils.KeyboardHelper

/**
 * 车牌号输入键盘
 **/
class CarPlateInputDialog : BaseDialogFragment() {
    private var plateKeyboard: KeyboardHelper? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_car_plate
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * initKeyboard fills plateKeyboard and listener, which the click handlers below read only when
     * clicked; with a null view none of these handlers is attached.
     */
    override fun initView(view: View?) {
        initKeyboard(view)
        view?.let {
            it.findViewById<CheckBox>(R.id.cb_nev)?.setOnCheckedChangeListener { compoundButton: CompoundButton, isChecked: Boolean ->
                plateKeyboard?.setNewEnergy(isChecked)
            }
        }

        view?.findViewById<LinearLayout>(R.id.llayout_content)?.let {
            it.setOnClickListener {
                this@CarPlateInputDialog.dismissSafely()
            }
        }

        view?.findViewById<TextView>(R.id.tv_check)?.apply {
            setOnClickListener {
                // With no callback found nothing is reported, and with a null helper the callback
                // receives null; the dialog closes in both cases.
                listener?.onPlateSelected(plateKeyboard?.getPlateNumber())
                this@CarPlateInputDialog.dismissSafely()
            }
        }
    }

    private var listener: OnPlateSelectedListener? = null
    private fun initKeyboard(view: View?) {
        val rGroup = view?.findViewById<RadioGroup>(R.id.rg_plate)
        val keyboardView = view?.findViewById<KeyboardView>(R.id.kbView)
        plateKeyboard = KeyboardHelper(activity, rGroup, keyboardView)
        listener = findCallback(OnPlateSelectedListener::class.java)
    }

    interface OnPlateSelectedListener {
        fun onPlateSelected(plate: String?)
    }

}
