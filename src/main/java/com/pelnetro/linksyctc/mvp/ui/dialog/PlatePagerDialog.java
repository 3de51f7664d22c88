/*
 * Shows a bottom-anchored dialog that pages through plate strings, one styled TextView per plate,
 * and hands the plate on the current page to a listener when the right button is tapped. The
 * constructor builds every page view up front and gives the list to PlatePagerAdapter, which adds
 * and removes those same views as ViewPager asks. The plates array and the views list share
 * indexes, so the current page number maps straight back to its plate string.
 */
package com.pelnetro.linksyctc.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.CarStatusUtils;
import com.pelnetro.linksyctc.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatePagerDialog extends Dialog implements View.OnClickListener {
    private final ViewPager        viewPager;
    private       String[]         plates;
    private       PlateSelectListener listener;

    public PlatePagerDialog(@NonNull Context context, String[] plates) {
        this(context, plates, R.style.custom_dialog_new);
    }

    public PlatePagerDialog(@NonNull Context context, String[] plates, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_plate_new);
        findViewById(R.id.dialogRightBtn)
                .setOnClickListener(this);
        this.plates = plates;
        viewPager = findViewById(R.id.vpContainer);
        // Keeps up to three pages on each side of the current one attached, with a 30-pixel margin
        // between pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(30);

        List<View> views = new ArrayList<>();
        for (String plate : this.plates) {
            TextView textView = new TextView(context);
            // Empty plates get no background and the default text color; the rest are styled by
            // length, e.g. an 8-character plate takes en_plate_bg with black text and a
            // 7-character one takes new_plate_bg with white text.
            if (!StringUtils.isEmpty(plate)) {
                if (plate.length() > 7) {
                    textView.setBackgroundResource(R.drawable.en_plate_bg);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    textView.setBackgroundResource(R.drawable.new_plate_bg);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
            textView.setText(CarStatusUtils.formatPlate(plate));
            textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);
            // The one-argument setTextSize uses scaled pixels.
            textView.setTextSize(28);
            views.add(textView);
        }
        viewPager.setAdapter(new PlatePagerAdapter(context, views));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialogRightBtn) {
            if (listener != null) {
                // getCurrentItem indexes plates directly because page i was built from plates[i].
                listener.onPlateSelected(plates[viewPager.getCurrentItem()]);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomShowStyle);
    }

    public void setListener(PlateSelectListener listener) {
        this.listener = listener;
    }

    class PlatePagerAdapter extends PagerAdapter {
        private List<View> views;

        public PlatePagerAdapter(Context context, List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            // The count comes from plates rather than views; both hold one entry per plate, so
            // they match.
            return plates.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The same view object is removed here and added again by instantiateItem, so page
            // views are reused, not rebuilt.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    public interface PlateSelectListener {
        void onPlateSelected(String plate);
    }
}
