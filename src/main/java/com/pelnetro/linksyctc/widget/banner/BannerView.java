/*
 * FrameLayout that stacks a BannerViewPager under a bottom-centred row of indicator dots. setPages
 * rebuilds the dots and installs a PagerAdapter, which asks the BannerHolder for each page view
 * the first time and caches it by position. The page-change listener set in the constructor keeps
 * the dot of the selected page highlighted. A tap on any page goes to the click listener with that
 * page's list position.
 */
package com.pelnetro.linksyctc.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.widget.banner.holder.BannerHolder;

import java.util.List;

/**
 * Pages through a list with a {@link BannerHolder}, shows a dot per page, and reports a tap on a
 * page with its position in the list.
 */
public class BannerView extends FrameLayout {
    private final BannerViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private BannerPageClickListener clickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        // 8dp of bottom padding keeps the dots off the bottom edge; for example, 16px at density
        // 2.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(0, 0, 0, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Registered once here, so it keeps working across setPages calls that replace the
        // adapter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.clickListener = listener;
    }

    public <T> void setPages(final List<T> data, final BannerHolder<T> holder) {
        // Old dots are removed first because setPages may be called again with a list of a
        // different length.
        indicatorLayout.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // Dots are added only when there are at least two items; a single page or an empty list
        // gets none, and selectIndicator then loops over nothing.
        for (int i = 0; data.size() > 1 && i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // 3dp on each side, so neighbouring dots are separated by 6dp.
            dot.setPadding(margin, 0, margin, 0);
            indicatorLayout.addView(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            // Page views by position. They stay cached after destroyItem, so a page scrolled back
            // into range reuses its view instead of asking the holder again.
            private final SparseArray<View> views = new SparseArray<>();

            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, because instantiateItem returns the
                // view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = views.get(position);
                if (view == null) {
                    view = holder.createView(container.getContext(), position, data.get(position));
                    // bindView gets the same context, position and item right after the view is
                    // created; it runs only when the view is first built, not when a cached view
                    // is reused.
                    holder.bindView(container.getContext(), position, data.get(position));
                    view.setOnClickListener(v -> {
                        if (clickListener != null) {
                            // position is the captured list index, so a tap on the third page
                            // reports 2.
                            clickListener.onPageClick(v, position);
                        }
                    });
                    views.put(position, view);
                }
                // The cached view is added back each time; destroyItem removes it from the
                // container when the page leaves range.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Highlights the first dot because a new adapter starts at page 0, and onPageSelected is
        // not called for that page.
        selectIndicator(0);
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.indicator_selected : R.drawable.indicator_normal);
        }
    }
}
