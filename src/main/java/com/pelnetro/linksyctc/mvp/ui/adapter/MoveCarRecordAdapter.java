/*
 * Shows move-car records and lets the user settle the open ones. convert fills a row from its
 * RowsBean and picks the title, state text and buttons by moveCarType. Both buttons call
 * updateMoveCarState, which sends the new type to MoveCarApi.updateMoveCarRecord. On success or on
 * a data error, it posts a MoveCarRefreshEvent with that type on the default EventBus, and the
 * adapter's own data is not changed.
 */
package com.pelnetro.linksyctc.mvp.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.api.MoveCarApi;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarNoticeEntity;
import com.pelnetro.linksyctc.entity.other.MoveCarRefreshEvent;
import com.pelnetro.linksyctc.module.http.BaseNewObserver;
import com.pelnetro.linksyctc.module.http.HttpNewHelper;
import com.pelnetro.linksyctc.module.http.RxSchedulers;
import com.pelnetro.linksyctc.utils.ToastUtils;

import java.util.List;

public class MoveCarRecordAdapter extends BaseQuickAdapter<MoveCarListInfo.RowsBean, BaseViewHolder> {
    public MoveCarRecordAdapter(List<MoveCarListInfo.RowsBean> data) {
        super(R.layout.item_movecar_record,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoveCarListInfo.RowsBean item) {
        final TextView tvTitle = helper.getView(R.id.tv_title);
        final TextView tvAddress = helper.getView(R.id.tv_park_address);
        final TextView tvTime = helper.getView(R.id.tv_time);
        final TextView tvState = helper.getView(R.id.tv_state);
        final Button btnFinish = helper.getView(R.id.btn_finish);
        final Button btnDisappear = helper.getView(R.id.btn_car_owner_disappear);
        // Both buttons are hidden first because row views are reused; only types 0 and 2 show them
        // again.
        btnFinish.setVisibility(View.GONE);
        btnDisappear.setVisibility(View.GONE);
        tvAddress.setText(item.getAddress());
        tvTime.setText(item.getCreateTime());
        // Types 0 and 2 are open requests and show both buttons; 1 shows green success text and 5
        // shows red failure text.
        switch (item.getMoveCarType()){
            case 0:
            case 2:
                tvTitle.setText(item.getPlateNum()+"挪车请求进度");
                tvState.setVisibility(View.GONE);
                btnFinish.setVisibility(View.VISIBLE);
                btnDisappear.setVisibility(View.VISIBLE);
                break;

            case 1:
                //成功
                tvTitle.setText(item.getPlateNum());
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(androidx.core.content.ContextCompat.getColor(mContext,R.color.green_70));
                tvState.setText("移车成功");
                break;
            case 5:
                //失败
                tvTitle.setText(item.getPlateNum());
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(androidx.core.content.ContextCompat.getColor(mContext,R.color.state_red));
                tvState.setText("移车失败");
                break;
        }
        // Listeners are set again on each bind, so a reused view acts on the current row's id. The
        // codes match the switch: this button sends 5 and the finish button sends 1, the failure
        // and success cases above.
        btnDisappear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMoveCarState(5,item.getId());
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateMoveCarState(1,item.getId());
            }
        });
    }
    private void updateMoveCarState(int type,String id){
        MoveCarNoticeEntity entity = new MoveCarNoticeEntity();
        entity.setId(id);
        entity.setMoveCarType(type);
        // Example: tapping finish on a row with id "12" sends an entity with id "12" and
        // moveCarType 1.
        HttpNewHelper.getRetrofit().create(MoveCarApi.class)
                .updateMoveCarRecord(entity).compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<String>(mContext) {
                    @Override
                    public void onHandleSuccess(String s) {
                        onUpdateSuccess(s);
                    }

                    @Override
                    public void onHandleDataError(int errorCode, String errorMsg) {
                        super.onHandleDataError(errorCode, errorMsg);
                        ToastUtils.showToast("更新挪车状态失败");
                        // The refresh event is posted on failure too, so subscribers hear of the
                        // attempt either way; it carries the requested type, not the row's current
                        // one.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MoveCarRefreshEvent(type));
                    }

                    public void onUpdateSuccess(String s) {
                        ToastUtils.showToast("更新挪车状态成功");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new MoveCarRefreshEvent(type));

                    }
                });
    }
}
