/*
 * Builds one guide page from a layout id stored in the fragment arguments. The page's action view
 * ends the guide: it marks the guide as shown, opens the main screen and finishes the host
 * activity.
 */
package com.pelnetro.linksyctc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.parallaxsplash.ParallaxPageFragment;

/**
 * 引导页面
 */
public class GuidePageFragment extends ParallaxPageFragment {

    public static ParallaxPageFragment newInstance(int layoutId) {
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutId);
        ParallaxPageFragment fragment = new GuidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This guard is needed because the superclass can return null. The layout must contain
        // R.id.tvAction, otherwise setOnClickListener throws a NullPointerException.
        if (view != null) {
            View tvAction = view.findViewById(R.id.tvAction);
            tvAction.setOnClickListener(this::onActionClicked);
        }
        return view;
    }

    private void onActionClicked(View view) {
        // The order is: mark the guide, start the main screen, then finish this activity so that
        // Back does not return to the guide.
        UserUtils.markGuideShown(getContext());
        NewMainActivity.start(getContext());
        getActivity().finish();
    }
}
