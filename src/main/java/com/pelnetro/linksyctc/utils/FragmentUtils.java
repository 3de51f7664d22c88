/*
 * Creates an instance through the class's no-argument constructor and wraps any reflection failure
 * in a RuntimeException that names the class.
 */
package com.pelnetro.linksyctc.utils;

import androidx.fragment.app.Fragment;

public class FragmentUtils {

    public static <T> T newInstance(Class<T> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + cls, e);
        }
    }

    public static Fragment newFragment(Class<? extends Fragment> cls) {
        return newInstance(cls);
    }
}
