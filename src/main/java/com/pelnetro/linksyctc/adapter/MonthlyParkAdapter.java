/*
 * Binds each MonthlyParkNewInfo to an item_monthly_new_main row. The row shows an off-peak icon
 * for monthly type 1, the park name, an address line with the distance, and the fee. The fee is
 * written as a yen sign and the amount, followed by a smaller primary-coloured 起 suffix built in
 * setFeeText.
 */
package com.pelnetro.linksyctc.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.monthly.MonthlyParkNewInfo;

import java.util.List;

public class MonthlyParkAdapter extends BaseQuickAdapter<MonthlyParkNewInfo, BaseViewHolder> {

    public MonthlyParkAdapter(Context context, List<MonthlyParkNewInfo> data) {
        super(R.layout.item_monthly_new_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyParkNewInfo item) {
        ImageView imgFlag = helper.getView(R.id.img_flag);
        // Every type other than 1 hides the flag, and visibility is set in both branches, so a
        // recycled row's icon state is always replaced.
        if (item.getMonthlyType() != 1) {
            imgFlag.setVisibility(View.GONE);
        } else {
            imgFlag.setVisibility(View.VISIBLE);
            imgFlag.setImageResource(R.drawable.off_peak_icon);
        }
        helper.setText(R.id.tvTitle, item.getParkName());
        // A null address becomes empty, and a zero distance adds nothing. Address "A" with
        // distance d gives "A | dkm", address "A" with distance 0 gives just "A", and a null
        // address with distance 0 gives an empty line.
        String addressLine = (item.getAddress() == null ? "" : item.getAddress()) + (item.getDistance() == 0 ? "" : " | " + item.getDistance() + "km");
        helper.setText(R.id.tvParkAddress, addressLine);
        TextView textView = helper.getView(R.id.itemFront);
        setFeeText(textView, item.getFee());
    }

    @SuppressLint("SetTextI18n")
    private void setFeeText(TextView textView, String fee) {
        // setText replaces the view's earlier text, so the suffix appended below always follows
        // this row's own fee rather than text left from a recycled row.
        textView.setText(Html.fromHtml("&yen") + " " + fee);
        SpannableString span = new SpannableString("起");
        // Both spans cover the whole one-character string: the primary colour, and a relative size
        // of 0.7 that draws 起 at 70% of the view's text size.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), 0, span.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(0.7f), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(span);
    }
}
