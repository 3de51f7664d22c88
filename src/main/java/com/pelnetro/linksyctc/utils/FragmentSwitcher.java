/*
 * Keeps one fragment visible in a container by hiding the last one and showing or adding the
 * requested one in a single transaction. A fragment is looked up by tag first, so one already held
 * by the FragmentManager is reused and not created again.
 */
package com.pelnetro.linksyctc.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 在一个容器里按 tag 切换 Fragment，首次显示时由 createFragment 创建
 */
public abstract class FragmentSwitcher {
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Fragment shown last; it is null until the first switchTo, even when the FragmentManager
     * already holds fragments.
     */
    private Fragment current;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public abstract Fragment createFragment(String tag);

    public void switchTo(String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null && current != fragment) {
            transaction.hide(current);
            current.setUserVisibleHint(false);
        }
        if (fragment == null) {
            fragment = createFragment(tag);
            // If createFragment returns null, the transaction is never committed and current stays
            // as it was.
            if (fragment == null) return;
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        current = fragment;
        fragment.setUserVisibleHint(true);
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(String tag) {
        switchTo(tag);
    }
}
