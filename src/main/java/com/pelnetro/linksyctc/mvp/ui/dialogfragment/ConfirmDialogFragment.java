/*
 * Shows a confirmation dialog with a message and left/right buttons on top of BaseDialogFragment.
 * Its arguments give the message and whether only the right button shows. initView binds the
 * views, looks up a ConfirmListener on the parent fragment or activity, and applies that state.
 * Each button click reports the dialog type to the listener, then dismisses.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;

    private ConfirmListener listener;
    private String message;
    /**
     * From "single_button"; when true the left button is hidden and only the right one remains.
     */
    private boolean singleButton = false;

    /**
     * Works only after findViews has bound messageView, that is, during or after initView.
     */
    public void setMessage(CharSequence msg) {
        this.messageView.setText(msg);
    }

    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            message = bundle.getString("message");
            singleButton = bundle.getBoolean("single_button", false);

        }
    }

    @Override
    protected void initView(View contentView) {
        // Views must be found before listeners are attached and before setupViewState writes text
        // or visibility.
        findViews(contentView);
        bindListeners();
        setupViewState();
    }

    private void setupViewState() {
        // An empty or missing message leaves the text the layout defines.
        if (!TextUtils.isEmpty(message)) {
            setMessage(message);
        }
        if (singleButton) {
            leftButton.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Null when neither the parent nor the activity directly implements ConfirmListener;
        // clicks then only dismiss.
        listener = findCallback(ConfirmListener.class);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void findViews(View contentView) {
        messageView = contentView.findViewById(R.id.dialogText);
        leftButton = contentView.findViewById(R.id.dialogLeftBtn);
        rightButton = contentView.findViewById(R.id.dialogRightBtn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogLeftBtn:
                if (listener != null) {
                    // The type is the "dialogType" argument, which lets one listener tell several
                    // dialogs apart.
                    listener.onLeftClick(getDialogType());
                }
                dismissSafely();
                break;
            case R.id.dialogRightBtn:
                if (listener != null) {
                    listener.onRightClick(getDialogType());
                }
                dismissSafely();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_confirm_new;
    }

    public interface ConfirmListener {

        void onLeftClick(int type);

        void onRightClick(int type);
    }
}
