/*
 * Acts as a generic container that shows one fragment below a title bar. The fragment class comes
 * from the launching Intent's "fragment_class" extra and the title from its "title" extra.
 * onCreate finds the title bar, builds a FragmentSwitcher that targets R.id.llayout_fragment,
 * shows the fragment, and sets the title when it is not empty. Subclasses can override
 * getFragmentClass and getTitleText to supply these values without extras.
 */
package com.pelnetro.linksyctc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.FragmentSwitcher;
import com.pelnetro.linksyctc.utils.FragmentUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

/**
 * 带titlebar头部的Fragment容器
 */
public class TitleFragmentActivity extends BaseActivity{

    private Class<? extends Fragment> fragmentClass;
    private String title = "";
    private CommonTitleBar titleBar;
    private FragmentSwitcher fragmentSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        setContentView(R.layout.activity_base_fragment);
        initTitleBar();
        // Must run before showFragment, which uses fragmentSwitcher and title, both assigned here.
        initFragment();
        showFragment();
    }

    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.titlebar);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        title = getTitleText();
        fragmentClass = getFragmentClass();
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.llayout_fragment) {
            @Override
            public Fragment createFragment(String tag) {
                // Only the tag "fragment" produces a fragment; any other tag yields null.
                if (tag.equals("fragment")) {
                    Fragment fragment = FragmentUtils.newInstance(fragmentClass);
                    // The whole extras bundle becomes the fragment's arguments, so callers put
                    // fragment parameters in the same Intent.
                    fragment.setArguments(getIntent().getExtras());
                    return fragment;
                }
                return null;
            }
        };
    }

    /**
     * 获得要显示的fragment类
     */
    protected Class<? extends Fragment> getFragmentClass() {
        Intent intent = TitleFragmentActivity.this.getIntent();
        if (intent != null) {
            // Unchecked cast: the extra must hold a serialized Fragment subclass.
            return (Class<? extends Fragment>) intent.getSerializableExtra("fragment_class");
        }
        return null;
    }

    /**
     * 获取titlebar标题
     */
    protected String getTitleText() {
        Intent intent = getIntent();
        if (intent != null) {
            // Returns null when the extra is absent; showFragment's isEmpty check covers both null
            // and "".
            return intent.getStringExtra("title");
        }
        return "";
    }

    /**
     * 显示fragment
     */
    private void showFragment() {
        fragmentSwitcher.showFragment("fragment");
        //设置标题
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitleText(title);
        }
    }

}
