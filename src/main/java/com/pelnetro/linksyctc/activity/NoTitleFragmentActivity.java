/*
 * Hosts a single fragment in a layout with no title bar. initFragment reads the fragment class and
 * sets up a FragmentSwitcher whose createFragment builds that class under the tag "fragment";
 * showDefaultFragment then switches to that tag, so initFragment must run first because it sets
 * the switcher field.
 */
package com.pelnetro.linksyctc.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.FragmentUtils;
import com.pelnetro.linksyctc.utils.FragmentSwitcher;

/**
 * 无标题fragment容器activity
 */
public class NoTitleFragmentActivity extends BaseActivity {

    private FragmentSwitcher fragmentSwitcher;
    private Class<? extends Fragment> fragmentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment_notitle);
        initFragment();
        showDefaultFragment();
    }

    private void initFragment() {
        fragmentClass = getFragmentClass();
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.llayout_fragment) {
            @Override
            public Fragment createFragment(String tag) {
                // Only the "fragment" tag builds anything; any other tag, or a missing class,
                // gives null.
                if (tag.equals("fragment") && fragmentClass != null) {
                    Fragment fragment = FragmentUtils.newFragment(fragmentClass);
                    // The activity's intent extras are handed on as the fragment's arguments.
                    fragment.setArguments(getIntent().getExtras());
                    return fragment;
                }
                return null;
            }
        };
    }

    /**
     * Protected so a subclass can supply a fixed class in place of the "fragment_class" extra.
     */
    protected Class<? extends Fragment> getFragmentClass() {
        Intent intent = getIntent();
        if (intent != null) {
            return (Class<? extends Fragment>) intent.getSerializableExtra("fragment_class");
        }
        return null;
    }

    private void showDefaultFragment() {
        fragmentSwitcher.switchTo("fragment");
    }
}
