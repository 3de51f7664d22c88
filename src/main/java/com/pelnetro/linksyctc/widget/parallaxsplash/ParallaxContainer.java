/*
 * FrameLayout holding a ViewPager whose pages are ParallaxPageFragments kept in a list. setUp
 * fills the list from layout ids and attaches a FragmentPagerAdapter, using the support fragment
 * manager of the activity found by unwrapping the context; addPage appends pages later. While a
 * page scrolls, the page transformer shifts each child of the page in proportion to its index.
 */
package com.pelnetro.linksyctc.widget.parallaxsplash;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide pager: one {@link ParallaxPageFragment} per page. While a page slides, its views drift at
 * different speeds (the later a view in the page layout, the further it moves).
 */
public class ParallaxContainer extends FrameLayout {
    private final ViewPager viewPager;
    private final List<ParallaxPageFragment> pages = new ArrayList<>();

    public ParallaxContainer(Context context) {
        this(context, null);
    }

    public ParallaxContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter adds fragments into the pager by its id, so the pager created in
        // code needs one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setPageTransformer(false, (page, position) -> {
            if (!(page instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) page;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                // Offset = position × page width × 0.5 × i / count. With 4 children on a 1000px
                // page at position 0.5, child 0 stays put, child 2 moves 125px, and child 3 moves
                // 187.5px.
                group.getChildAt(i).setTranslationX(position * page.getWidth() * 0.5f * i / Math.max(count, 1));
            }
        });
    }

    public void setUp(int... layoutIds) {
        // Earlier pages are cleared, so repeated setUp calls do not pile up pages.
        pages.clear();
        for (int layoutId : layoutIds) {
            pages.add(ParallaxPageFragment.newInstance(layoutId));
        }
        FragmentActivity activity = findActivity();
        if (activity == null) {
            // With no FragmentActivity in the context chain, the pages are kept in the list but no
            // adapter is attached, so nothing shows.
            return;
        }
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    public void addPage(ParallaxPageFragment page) {
        pages.add(page);
        if (viewPager.getAdapter() != null) {
            // Without an adapter, the page simply waits in the list; a later setUp clears that
            // list.
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    private FragmentActivity findActivity() {
        Context context = getContext();
        // Walks down through wrapper contexts to the activity and stops at the first context that
        // is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
