/*
 * Month picker dialog built from a ViewPager of 100 pages, one per year, each page a five-column
 * grid of the months 1 to 12. A page's year is the current year plus its position minus 50, so
 * page 50 is this year. Paging, or tapping the side labels, moves between years and updates the
 * date line and labels. Tapping a month shows it, reports year and 1-based month to a host
 * MonthListener and closes the dialog.
 */
package com.pelnetro.linksyctc.mvp.ui.dialogfragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.adapter.BaseViewPagerAdapter;
import com.pelnetro.linksyctc.utils.NumberFormatUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.widget.recycleview.BaseRecyclerAdapter;
import com.pelnetro.linksyctc.widget.recycleview.RecyclerViewHolder;
import com.pelnetro.linksyctc.widget.recycleview.WrapContentGridManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectMonthFragmentDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.vp_month)
    ViewPager vp_month;

    private MonthPagerAdapter pagerAdapter;
    /**
     * Found once while the listeners are bound; it stays null when the host does not implement
     * MonthListener, and a selection is then only shown.
     */
    private MonthListener monthListener;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_month;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        bindListeners();

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        // With current year Y the strings run from Y-50 at index 0 to Y+49 at index 99; the pager
        // computes each page's year from its position, not from this list.
        int startYear = currentYear - 50;
        for (int i = 0; i < 100; i++) {
            years.add(startYear + i + "");
        }

        pagerAdapter = new MonthPagerAdapter(getContext(), years, currentYear);
        vp_month.setAdapter(pagerAdapter);
        // Page 50 is the current year because createItemView subtracts 50 from the position.
        vp_month.setCurrentItem(50);// 设置为当前年
        // Fills the date line and year labels for the opening page.
        refreshCurrentDate();
    }

    private void bindListeners() {
        monthListener = findCallback(MonthListener.class);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        vp_month.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are found by the tag set in createItemView, which equals their position;
                // if that page view does not exist, nothing updates.
                View view = vp_month.findViewWithTag(position);
                if (view != null && view instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) view;
                    if (recyclerView.getAdapter() instanceof MonthAdapter) {
                        MonthAdapter adapter = (MonthAdapter) recyclerView.getAdapter();
                        int year = adapter.getYear();
                        // selectedMonth is 0-based; years other than the current one start at 0,
                        // so landing on them shows month 1.
                        int month = adapter.getSelectedMonth() + 1;
                        showDate(year, month);
                        updateYearLabels(year);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新年标签
     *
     * @param year
     */
    private void updateYearLabels(int year) {
        // Labels name the neighbouring years, e.g. year Y shows Y-1 on the left and Y+1 on the
        // right.
        tv_left.setText((year - 1) + "年");
        tv_right.setText((year + 1) + "年");
    }

    /**
     * 刷新当前日期
     */
    private void refreshCurrentDate() {
        int currentItem = vp_month.getCurrentItem();
        // For page p the year is the current year + p - 50, while the month is always today's
        // month whatever page is open.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR) + currentItem - 50;
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        showDate(currentYear, currentMonth);
        // currentYear - currentItem + 50 equals the current calendar year, so these labels are
        // based on this year whatever page is open.
        updateYearLabels(currentYear - currentItem + 50);
    }


    @Override
    protected int getDialogWidth() {
        double screenWidth = super.getScreenWidth();
        // 90% of the screen width, truncated to an int.
        return (int) (screenWidth * 0.9);
    }

    private void showDate(int year, int month) {
        tv_time.setText(year + "-" + NumberFormatUtils.padZero(month, 2));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Each button moves one page with animation; at the first or last page ViewPager
                // clamps the index and stays put.
                vp_month.setCurrentItem(vp_month.getCurrentItem() - 1, true);
                break;
            case R.id.tv_right:
                vp_month.setCurrentItem(vp_month.getCurrentItem() + 1, true);
                break;
        }
    }

    /**
     * 月数据适配器
     */
    class MonthAdapter extends BaseRecyclerAdapter<String> {

        private int year;
        // 选中的月份
        private int selectedMonth = 0;

        public MonthAdapter(Context context, List<String> datas, int year) {
            super(context, datas);
            this.year = year;
            // Only the current year starts with today's month selected, using Calendar.MONTH,
            // which is already 0-based; other years keep index 0.
            if (this.year == Calendar.getInstance().get(Calendar.YEAR)) {
                selectedMonth = Calendar.getInstance().get(Calendar.MONTH);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_month_select;
        }

        @Override
        public void bindData(RecyclerViewHolder holder, final String month, final int position) {
            TextView tv_month = holder.getView(R.id.tv_month);
            tv_month.setText(month);
            // position is the 0-based month index because the list holds "1" to "12" in order.
            if (selectedMonth == position) {
                tv_month.setBackgroundResource(R.drawable.shape_rec_r999_blue);
                tv_month.setTextColor(ToastUtils.getColor(R.color.white));
            } else {
                tv_month.setBackgroundResource(0);
                tv_month.setTextColor(ToastUtils.getColor(R.color.text_color_black));
            }

            tv_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 通知更新界面
                    notifyItemChanged(selectedMonth);
                    // Both the old and the new position are refreshed, so exactly one month stays
                    // highlighted on this page.
                    selectedMonth = position;
                    notifyItemChanged(selectedMonth);

                    int month = selectedMonth + 1;
                    showDate(year, month);
                    if (monthListener != null) {
                        monthListener.onMonthSelected(year, month);
                    }

                    // The dialog closes immediately after the listener has been called.
                    dismissSafely();
                }
            });
        }

        public int getYear() {
            return year;
        }

        public int getSelectedMonth() {
            return selectedMonth;
        }
    }

    /**
     * 月份选择器适配器
     */
    class MonthPagerAdapter extends BaseViewPagerAdapter<String> {

        /**
         * The year shown on page 50.
         */
        private int baseYear; // 基准年

        public MonthPagerAdapter(Context context, List<String> models, int year) {
            super(context, models);
            baseYear = year;
        }

        @Override
        protected View createItemView(ViewGroup viewGroup, int position) {
            // E.g. baseYear Y and position 51 give Y+1. Each page gets a new RecyclerView and
            // adapter, so its selection lives only as long as that page view.
            int year = baseYear + position - 50;
            RecyclerView recyclerView = new RecyclerView(getContext());
            // The tag equals the position, which onPageSelected uses to find this page.
            recyclerView.setTag(position);
            recyclerView.setLayoutManager(new WrapContentGridManager(getContext(), 5));

            List<String> months = buildMonths();// 12个月

            // 填充月份
            MonthAdapter adapter = new MonthAdapter(getContext(), months, year);
            recyclerView.setAdapter(adapter);
            return recyclerView;
        }

        private List<String> buildMonths() {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                list.add(i + "");
            }
            return list;
        }

        @Override
        public int getCount() {
            // Fixed at 100, matching the year range built in initView.
            return 100;
        }
    }

    /**
     * 选择月份监听器
     */
    public interface MonthListener {
        void onMonthSelected(int year, int month);
    }
}
