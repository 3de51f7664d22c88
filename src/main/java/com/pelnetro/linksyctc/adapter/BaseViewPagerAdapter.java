/*
 * Base ViewPager adapter whose pages are plain Views built by subclasses in createItemView.
 * instantiateItem adds the built view to the container and returns that same view as the page key,
 * isViewFromObject matches keys by identity, and destroyItem removes the view again. The page
 * count follows the list passed to the constructor.
 */
package com.pelnetro.linksyctc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    private List<T> items;

    private Context context;

    public BaseViewPagerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // The size is read from the list on every call, so later changes to that list show up in
        // the count, and a null list throws here.
        return items.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(container, position);
        container.addView(view);
        return view;
    }

    /**
     * Must return a view with no parent, because instantiateItem adds it to the container and
     * addView throws if the child is already attached elsewhere.
     */
    protected abstract View createItemView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every object ViewPager passes back here is one returned by
        // instantiateItem, which is always a View.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
