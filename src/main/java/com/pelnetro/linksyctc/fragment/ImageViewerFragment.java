/*
 * Shows a swipeable pager of images whose URLs and start index come from the fragment arguments,
 * with a row of dots kept in step with the selected page. onCreateView follows a fixed order: read
 * the arguments, bind the views, attach the page listener, then set the adapter, build one dot per
 * URL and jump to the start page. The adapter creates an ImageView for each page and loads the
 * bitmap into it. Once loading finishes, it refreshes that page's zoom attacher.
 */
package com.pelnetro.linksyctc.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.LayoutUtils;
import com.pelnetro.linksyctc.utils.image.ImageLoaders;
import com.pelnetro.linksyctc.utils.image.LoadCallback;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {

    /**
     * This stays null when there are no arguments or no list was given. In that case the adapter
     * reports zero pages and no dots are built.
     */
    private ArrayList<String> imageUrls = null;
    /**
     * The value -1 means no start page. Only an index inside the list moves the pager.
     */
    private int startPosition = -1;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ToastUtils.inflate(container, R.layout.layout_image_viewpager);
        // The arguments must be read before initContent, because the adapter count and the number
        // of dots both come from imageUrls.
        readArguments();
        bindViews(view);
        setupPager();
        initContent();
        return view;
    }

    private void setupPager() {
        addPageChangeListener();
    }

    private void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }
        });
    }

    private void updateIndicator(int selected) {
        int size = indicatorLayout.getChildCount();
        // This returns early for any position when there are no dots, for example when no URL list
        // was passed.
        if (selected < 0 || selected >= size) {
            return;
        }

        // Only ImageView children are changed: the selected one turns blue and the others gray.
        // With 3 dots and selected = 1, dot 1 is blue and dots 0 and 2 are gray.
        for (int i = 0; i < size; i++) {
            View view = indicatorLayout.getChildAt(i);
            if (view instanceof ImageView) {
                ImageView img = (ImageView) view;
                if (i == selected) {
                    img.setImageResource(R.drawable.indicator_blue_big);
                } else {
                    img.setImageResource(R.drawable.indicator_gray_big);
                }
            }
        }
    }

    /**
     * The dots must exist before selectStartPosition runs, so that updateIndicator has children to
     * color.
     */
    private void initContent() {
        setImageAdapter();
        createIndicators();
        selectStartPosition();
    }

    private void selectStartPosition() {
        if (imageUrls == null) {
            return;
        }

        // An index outside the list is ignored, for example 5 with 3 images, and the pager stays
        // on its first page.
        if (startPosition >= 0 && startPosition < imageUrls.size()) {
            viewPager.setCurrentItem(startPosition);
            // This colors the start dot directly instead of waiting for a page-change event.
            updateIndicator(startPosition);
        }
    }

    private void createIndicators() {
        if (imageUrls == null) {
            return;
        }

        // The layout is cleared first so that a repeated call replaces the dots instead of
        // appending a second set.
        indicatorLayout.removeAllViews();

        int size = imageUrls.size();
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(getActivity());
            // Each dot is a square of size indicator_size_big with 8dp margins on its left and
            // right, so neighboring dots sit 16dp apart.
            int dotSize = ToastUtils.getDimensionPixelSize(R.dimen.indicator_size_big);
            int margin = ToastUtils.dip2px(8.0F);
            LinearLayout.LayoutParams params = LayoutUtils.createLinearParams(dotSize, dotSize);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicator.setLayoutParams(params);
            indicatorLayout.addView(indicator);
        }
    }

    private void setImageAdapter() {
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
    }

    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.vp_image);
        indicatorLayout = view.findViewById(R.id.llayout_indicator);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This is an unchecked cast, so a stored value of another type throws
            // ClassCastException here.
            imageUrls = (ArrayList<String>) bundle.getSerializable("image_list");
            // Defaults to -1 when the key is absent.
            startPosition = bundle.getInt("start_position", -1);
        }
    }

    /**
     * This is an inner, non-static class so that it can read the fragment's imageUrls directly.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            if (imageUrls == null) {
                return 0;
            }

            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that fills the container. The same view is returned as
            // the page key.
            ImageView img = new ImageView(getActivity());
            container.addView(img, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // The attacher is created before loading so that the image can be zoomed. Calling
            // update() after the bitmap arrives lets it recompute its state for the new drawable.
            final PhotoViewAttacher attacher = new PhotoViewAttacher(img);
            // The loader receives the URL at this position and a target size of 720 by 1280.
            ImageLoaders.loadBitmap(container.getContext(), img,
                    imageUrls.get(position), 720, 1280, new LoadCallback<Bitmap>() {
                        @Override
                        public void onLoaded(Bitmap data) {
                            attacher.update();
                        }
                    });
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as its
            // key.
            return view == object;
        }
    }
}
