/*
 * Fragment that carries its layout id in its arguments, so it still knows what to inflate when the
 * system recreates it through the empty constructor.
 */
package com.pelnetro.linksyctc.widget.parallaxsplash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One guide page: shows the layout named by the "layoutId" argument.
 */
public class ParallaxPageFragment extends Fragment {

    public static ParallaxPageFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        ParallaxPageFragment fragment = new ParallaxPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt("layoutId");
        // Missing arguments or an id of 0 give no view, so the page is blank.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }
}
