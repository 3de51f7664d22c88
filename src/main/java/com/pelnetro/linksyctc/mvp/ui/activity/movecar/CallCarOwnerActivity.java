/*
 * Shows a confirmation screen for phoning a number passed in the launching intent under the "TEL"
 * key. initPage stores the number, the confirm button hands it to the system dialer, and the
 * cancel button closes the screen; views and clicks are wired by ButterKnife in onCreate.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

public class CallCarOwnerActivity extends BaseMvpActivity {

    @BindView(R.id.title_temp)
    CommonTitleBar titleTemp;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_cancel)
    Button tvCancel;
    @BindView(R.id.tv_sure)
    Button tvSure;
    private String phoneNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car_call;
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        // Read once when the page is set up; if the extra is absent this stays null and the dial
        // URI becomes "tel:null".
        phoneNumber = getIntent().getStringExtra("TEL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: {
                finish();
            }
            break;
            case R.id.tv_sure: {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }
}
