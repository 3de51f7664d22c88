/*
 * Gives static access to the GlobalApplication instance for toasts, resources, dp conversion and
 * inflation. Other utilities such as NetworkUtils and UIUtils reach the application context
 * through getContext. Every method except getScreenWidth and getVersionName depends on
 * GlobalApplication.getInstance returning the running application.
 */
package com.pelnetro.linksyctc.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelnetro.linksyctc.global.GlobalApplication;

/**
 * 吐司及基于应用 Context 的资源工具
 */
public class ToastUtils {

    public static Context getContext() {
        return GlobalApplication.getInstance();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static void show(String msg) {
        // Toast.makeText needs a thread with a Looper; MainHandler.showToast posts here from other
        // threads.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 is 28.0, giving 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static View inflate(int layoutId) {
        // With no parent, the root's layout_ attributes have nothing to build params from, so the
        // view gets default params when it is added.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        // The parent supplies the context and layout params, but attachToRoot is false, so the
        // caller must still add the view.
        return LayoutInflater.from(parent != null ? parent.getContext() : getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 设置 TextView 左右图标，-1 表示不设置
     */
    public static void setCompoundDrawable(TextView textView, int leftRes, int rightRes) {
        // -1 leaves that side empty. Top and bottom drawables are always cleared.
        Drawable left = leftRes == -1 ? null : ContextCompat.getDrawable(getContext(), leftRes);
        Drawable right = rightRes == -1 ? null : ContextCompat.getDrawable(getContext(), rightRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
    }

    public static String getVersionName(Context context) {
        try {
            // A package lookup failure gives an empty version name rather than an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
