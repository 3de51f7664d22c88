/*
 * Builds centered custom dialogs: a subclass supplies a layout id and sets up its views in
 * initView, and this class wraps them in a Dialog. onCreate reads the dialog type and cancelable
 * flag from the arguments. onCreateDialog later uses them to apply the cancel rules and let the
 * subclass set up its views, then sizes the window from getDialogWidth and getDialogHeight.
 * showDialog tags each instance with its class name, and findCallback lets subclasses reach a
 * listener that the parent fragment or activity implements.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.ToastUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Filled in onAttach from the default display in pixels; only screenWidth has a getter here.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int dialogType = -1;
    /**
     * Defaults to true and is overwritten from the arguments before onCreateDialog applies it.
     */
    private boolean cancelable = true;

    private Context activity = null;
    private View contentView = null;
    /**
     * getDialog and applyCancelable work on this same instance; it is null until onCreateDialog
     * runs.
     */
    private Dialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            // Runs before onCreateDialog, so dialogType and cancelable are set by the time the
            // dialog is built.
            readArguments(argument);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        contentView = ToastUtils.inflate(getLayoutId());

        dialog = new Dialog(getContext(), R.style.custom_dialog);
        // A window feature must be requested before setContentView, which is why this comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        applyCancelable(cancelable);

        // initView gets the inflated view before it is attached to the dialog, so subclasses can
        // find views and read their arguments here.
        initView(contentView);

        dialog.setContentView(contentView);

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.CENTER;
        // Subclasses override getDialogWidth and getDialogHeight to change the size; both default
        // to WRAP_CONTENT.
        localLayoutParams.width = getDialogWidth();
        localLayoutParams.height = getDialogHeight();
        window.setAttributes(localLayoutParams);
        return dialog;
    }

    /**
     * Needs the dialog field, so it works only from onCreateDialog onward; false also blocks
     * outside touches and the back key.
     */
    protected void applyCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!cancelable) {
            blockBackKey(dialog);
        }
    }

    private void blockBackKey(Dialog dialog) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes back-key events so the dialog stays open; every other
                // key returns false and is handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 解析Argument，往下必须super
     */
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            // Overrides must call super so these values are read; a bundle without "dialogType"
            // makes getInt return 0, not -1, and a missing "isCancelable" keeps true.
            dialogType = bundle.getInt("dialogType");
            cancelable = bundle.getBoolean("isCancelable", true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Measured on attach, before onCreateDialog, so subclasses can size against screenWidth.
        int[] size = getScreenSize(context);
        screenWidth = size[0];
        screenHeight = size[1];
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void dismissSafely() {
        // Allowing state loss lets the dismissal go through after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    /**
     * 显示dialog，标签为当前类名
     */
    public void showDialog(FragmentManager fragmentManager, Bundle args) {
        // Arguments are set before the null check, so a null manager still leaves them attached
        // but shows nothing.
        if (args != null) {
            setArguments(args);
        }
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The tag is the runtime class name, so tagFor(ConfirmDialogFragment.class) finds a shown
        // ConfirmDialogFragment again.
        show(transaction, tagFor(getClass()));
    }

    public static String tagFor(Class<?> baseDialogFragmentClass) {
        return baseDialogFragmentClass.getName();
    }

    /**
     * abstract method ----------------------------------------------------------------------------
     */
    protected abstract int getLayoutId();

    protected abstract void initView(View contentView);

    public int getScreenWidth() {
        return screenWidth;
    }


    public int getDialogType() {
        return dialogType;
    }

    public static int[] getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(outMetrics);
        // Returns {width, height} in pixels of the default display.
        return new int[]{display.getWidth(), display.getHeight()};
    }


    @Override
    public Dialog getDialog() {
        // Returns this class's own dialog field, so it is null before onCreateDialog.
        return dialog;
    }

    /**
     * 父Fragment或Activity直接实现了该接口时返回它，否则返回null
     */
    public <T> T findCallback(Class<T> callbackClass) {
        Fragment parent = getParentFragment();
        Object callback = null;
        // When a parent fragment exists only it is checked, and the activity is not tried even if
        // the parent lacks the interface.
        if (parent != null) {
            // getInterfaces lists only interfaces declared directly on that class, so ones
            // inherited from a superclass do not match.
            if (implementsInterface(getParentFragment().getClass().getInterfaces(), callbackClass)) {
                callback = getParentFragment();
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                if (implementsInterface(activity.getClass().getInterfaces(), callbackClass)) {
                    callback = activity;
                }
            }
        }
        // Unchecked cast; the result is null when nothing matched.
        return (T) callback;
    }

    private <T> boolean implementsInterface(Class<?>[] interfaces, Class<T> callbackClass) {
        if (interfaces == null) {
            return false;
        }

        for (Class<?> clazz : interfaces) {
            // Exact equality, so an interface that extends callbackClass does not count.
            if (clazz.equals(callbackClass)) {
                return true;
            }
        }
        return false;
    }

    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
