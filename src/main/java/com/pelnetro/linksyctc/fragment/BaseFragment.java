/*
 * Gives fragments one setup hook and a shortcut for opening screens.
 */
package com.pelnetro.linksyctc.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: {@link #initData()} runs once the view exists.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the fragment's own view setup finishes before initData touches the
        // view.
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Sets up the page after its view is created.
     */
    public void initData() {
    }

    /**
     * Starts the activity from the host activity with no extras; this relies on the fragment being
     * attached, since getActivity supplies the Intent's context.
     */
    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
