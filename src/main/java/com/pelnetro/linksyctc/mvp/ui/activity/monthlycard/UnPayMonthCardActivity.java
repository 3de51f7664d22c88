/*
 * Shows why a monthly-card parking fee cannot be paid, choosing the header, image and texts from
 * the park_type intent extra. initPage calls bindViews, which looks up the views, reads the
 * park_type, park_code and park_record extras, fills in the screen and makes the left title button
 * close the activity. The layout returned by getLayoutId has to contain every id looked up here,
 * because the views are used right after lookup without null checks.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.monthlycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;

/**
 * 功能: 月卡停车费未缴费
 */
public class UnPayMonthCardActivity extends BaseMvpActivity {
    TextView title;
    TextView parkName,summaryText,detailText;
    TextView titleLeft;
    private String parkCode = "";
    private String parkRecord = "";
    private int parkType = 0;//0 未购车月卡，1 未支付月卡费，2路内月卡实施
    ImageView unTypeImg;
    RelativeLayout linearHead;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpaymonthcard;
    }

    @Override
    protected void initPage() {
        bindViews();
    }

    private void bindViews() {
        titleLeft = findViewById(R.id.ib_title_left);
        linearHead = findViewById(R.id.linear_head);
        title = findViewById(R.id.tvTitle);
        parkName = findViewById(R.id.park_name);
        summaryText = findViewById(R.id.miaosu1);
        detailText = findViewById(R.id.miaosu2);
        unTypeImg = findViewById(R.id.un_type_img);
        parkType =  getIntent().getIntExtra("park_type",0);
        parkCode = getIntent().getStringExtra("park_code");
        // A missing park_record becomes an empty string, so the replace calls below never get a
        // null replacement, which String.replace would reject with an exception.
        parkRecord = getIntent().getStringExtra("park_record") != null?getIntent().getStringExtra("park_record"):"";
        title.setText(parkCode);
        parkName.setText(parkCode);
        // A park_type other than 0, 1 or 2 skips every branch and leaves the header, image and
        // both texts as the layout defines them.
        if (parkType == 0){
            linearHead.setBackgroundResource(R.drawable.un_card_bg);
            unTypeImg.setImageResource(R.drawable.un_monthly_bg);
            summaryText.setText(getString(R.string.no_buy_monthly_miaosu));
            detailText.setText(getString(R.string.no_buy_monthly).replace("%gzh%",parkRecord));
        }else if (parkType == 1){
            linearHead.setBackgroundResource(R.drawable.un_card_bg);
            unTypeImg.setImageResource(R.drawable.un_pay_bg);
            summaryText.setText(getString(R.string.no_pay_monthly_miaosu));
            detailText.setText(getString(R.string.no_pay_monthly).replace("%gzh%",parkRecord));
        }else if (parkType == 2){
            linearHead.setBackgroundResource(R.drawable.un_card_bg);
            unTypeImg.setImageResource(R.drawable.un_pay_bg);
            summaryText.setText(getString(R.string.no_pay_monthly_miaosu));
            detailText.setText(getString(R.string.no_pay_road_inner_green_park));
        }
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }
}
