/*
 * Connects ManageCarNewActivity's @BindView fields to views under a given root, and clears them
 * again. The constructor finds each id under source and assigns the typed view to the activity's
 * package-visible field; unbind sets the same eight fields back to null. A binding can be cleared
 * only once.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.linksyctc.R;

public class ManageCarNewActivity_ViewBinding implements Unbinder {
    private ManageCarNewActivity target;

    public ManageCarNewActivity_ViewBinding(ManageCarNewActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers throw an exception naming the field when the id is
        // missing or the view has a different type.
        target.constranintLayout = Utils.findRequiredViewAsType(source, R.id.constranintLayout, "field 'constranintLayout'", ConstraintLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.btnAddCar = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
        target.llCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'llCar'", LinearLayout.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.tvFamilyAuth = Utils.findRequiredViewAsType(source, R.id.tv_family_auth, "field 'tvFamilyAuth'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The id tv_family_auth_delete fills ivFamilyAuthDelete as an ImageView.
        target.ivFamilyAuthDelete = Utils.findRequiredViewAsType(source, R.id.tv_family_auth_delete, "field 'ivFamilyAuthDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        ManageCarNewActivity target = this.target;
        // target is set to null right after this check, so a second unbind call reaches this line
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constranintLayout = null;
        target.emptyView = null;
        target.btnAddCar = null;
        target.llCar = null;
        target.tvNotice = null;
        target.tvFamilyAuth = null;
        target.etPhone = null;
        target.ivFamilyAuthDelete = null;
    }
}
