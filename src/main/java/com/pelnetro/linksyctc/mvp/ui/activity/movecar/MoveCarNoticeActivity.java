/*
 * Shows one in-progress move-car request, taken from the INFO extra that MoveCarListActivity
 * passes. It counts up the time since the request was created and enforces a five-minute wait
 * before the request can be sent again. A main-thread Handler drives the count-up and a
 * CountDownTimer gates the resend button, and both are stopped in onDestroy. The three buttons ask
 * MoveCarNoticePresenter to resend the request (type 2) or to set its status to finished (1) or
 * owner not found (5). Each successful outcome posts a MoveCarRefreshEvent so the list screen
 * reloads, and rapid repeated touches are filtered in dispatchTouchEvent.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.movecar.HomeMoveCarInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarEntity;
import com.pelnetro.linksyctc.entity.movecar.MoveCarListInfo;
import com.pelnetro.linksyctc.entity.movecar.MoveCarNoticeEntity;
import com.pelnetro.linksyctc.entity.other.MoveCarRefreshEvent;
import com.pelnetro.linksyctc.mvp.contract.movecar.HomeMoveCarContract;
import com.pelnetro.linksyctc.mvp.presenter.movecar.MoveCarNoticePresenter;
import com.pelnetro.linksyctc.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog2;
import com.pelnetro.linksyctc.utils.DateUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoveCarNoticeActivity extends BaseMvpActivity implements HomeMoveCarContract.View {
    @BindView(R.id.title_temp)
    CommonTitleBar titleTemp;
    @BindView(R.id.tv_move_car_again)
    Button tvMoveCarAgain;
    @BindView(R.id.tv_finish_move_car)
    Button tvFinishMoveCar;
    @BindView(R.id.tv_owner_disappear)
    Button tvOwnerDisappear;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_plate_info)
    TextView tvPlateInfo;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.textView)
    TextView tvElapsed;

    /**
     * Gates the resend button; created in initPage, cancelled in onDestroy, and also cancelled
     * through onFinish when showStatus runs it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Runs the count-up; its callbacks are removed in onDestroy.
     */
    private final Handler handler = new Handler();
    private MoveCarNoticePresenter presenter;
    /**
     * Row from the list screen; its id is sent with every status update and with every resend.
     */
    private MoveCarListInfo.RowsBean moveCarInfo;
    private SimpleDateFormat timeFormat;
    /**
     * Seconds shown by the count-up, incremented once per tick.
     */
    private int elapsedSeconds;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car_notice;
    }

    @Override
    protected void initPage() {
        setStatusBarColor(R.color.white);
        presenter = new MoveCarNoticePresenter(this);

        // The extra must be present, because every later step reads moveCarInfo.
        moveCarInfo = (MoveCarListInfo.RowsBean) getIntent().getSerializableExtra("INFO");
        Date createTime = DateUtils.parse(moveCarInfo.getCreateTime());

        //倒计时
        // The wait ends at the creation time plus 300,000 ms (5 minutes).
        Date waitEnd = new Date(createTime.getTime() + 5 * 60 * 1000);

        String waitEndStr = DateUtils.format(waitEnd);
        String now = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");

        DateUtils.compareTime(now, waitEndStr);
        // Seconds DateUtils computes between waitEnd and now; this becomes the countdown's total
        // below.
        long waitSecondsLeft = DateUtils.getDiffSeconds(waitEndStr, now);

        //正计时
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Seeds the count-up with the seconds DateUtils gives between now and the creation time,
        // so the display continues from the request's age instead of from zero.
        long duration = DateUtils.getSecondsBetween(now, DateUtils.format(createTime));
        elapsedSeconds = (int) duration;
        startCountUp();


        // The total is waitSecondsLeft in milliseconds, with a 1,000 ms tick; for example, 180
        // seconds left gives 180,000 ms and about 180 ticks.
        countDownTimer = new CountDownTimer(waitSecondsLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and seconds within the hour. For example,
                // 125,000 ms gives 125,000 % 3,600,000 = 125,000, so minutes is 2 and seconds is
                // 5, shown without padding as 2:5.
                long remainingDay = millisUntilFinished % 86_400_000;
                long remainingHour = remainingDay % 3_600_000;
                long minutes = remainingHour / 60_000;
                long seconds = (remainingHour % 60_000) / 1000;
                tvMoveCarAgain.setText("\t再次发起挪车\n（" + minutes + ":" + seconds + "）");
                // The button stays disabled on every tick while the wait lasts.
                tvMoveCarAgain.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tvMoveCarAgain.setText("再次发起挪车");
                tvMoveCarAgain.setBackgroundResource(R.drawable.shape_rec_r4_primary);
                tvMoveCarAgain.setTextColor(ContextCompat.getColor(MoveCarNoticeActivity.this, R.color.white));
                // Because of this cancel(), calling onFinish from showStatus also stops the timer,
                // so no later tick disables the button again.
                cancel();
                tvMoveCarAgain.setEnabled(true);
            }
        };

        countDownTimer.start();


        tvPlateInfo.setText("已联系到 " + moveCarInfo.getPlateNum() + " 的车主\n" + "请耐心等待5分钟后可再次发起移车申请");
    }

    private void startCountUp() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Formats elapsedSeconds as HH:mm:ss; for example, 3725 gives 01:02:05, and hours
                // are not wrapped at 24.
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int seconds = elapsedSeconds % 60;
                tvElapsed.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                elapsedSeconds++;
                // The runnable reposts itself, so the loop runs until onDestroy removes the
                // handler's callbacks.
                handler.postDelayed(this, 1000); // 每秒更新一次
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting count-up, which would otherwise keep running and keep this
        // activity referenced after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
    }

    @OnClick({R.id.tv_move_car_again, R.id.tv_finish_move_car, R.id.tv_owner_disappear})
    public void onViewClicked(View view) {
        // Each button maps to one request: resend, status 1 or status 5.
        switch (view.getId()) {
            case R.id.tv_move_car_again:
                moveCarAgain();
                break;
            case R.id.tv_finish_move_car:
                updateMoveCarStatus(1);
                break;
            case R.id.tv_owner_disappear:
                updateMoveCarStatus(5);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the row id together with the given status code.
     */
    private void updateMoveCarStatus(int type) {
        MoveCarNoticeEntity entity = new MoveCarNoticeEntity();
        entity.setId(moveCarInfo.getId());
        entity.setMoveCarType(type);
        presenter.submitMoveCarNotice(entity, UserUtils.getToken(this));
    }

    private void moveCarAgain() {
        MoveCarEntity entity = new MoveCarEntity();
        entity.setRecordId(moveCarInfo.getId());
        entity.setMoveCarType(2);
        presenter.loadMoveCar(entity, UserUtils.getToken(this));
    }


    @Override
    public void showHomeInfo(HomeMoveCarInfo info) {
        // On success, passes the value of getAxbPhoneNo as the TEL extra to CallCarOwnerActivity
        // and closes this screen.
        Intent intent = new Intent(this, CallCarOwnerActivity.class);
        intent.putExtra("TEL", info.getAxbPhoneNo());
        startActivity(intent);
        finish();
        // The list activity stays registered until it is destroyed, so this event reaches its
        // refreshData and reloads the list.
        EventBus.getDefault().post(new MoveCarRefreshEvent(1));
    }

    @Override
    public void showMoveCarFail() {
        ToastUtils.show("挪车失败");
    }

    @Override
    public void showUpdateStatusFail() {
        ToastUtils.show("更新挪车状态失败");
    }

    @Override
    public void showStatus(int type) {
        // Owner not found: offers to dial 110, and either choice in the dialog closes this screen.
        if (type == 5) {
            CouponDialog2 dialog = new CouponDialog2(
                    this, "提示", "未找到该车主 是否呼叫110指挥中心？", true, "呼叫", "取消");
            dialog.show();
            dialog.setListener(new CouponDialog2.CouponListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "110"));
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            // Hides the count-up text and runs the finish callback, which enables the resend
            // button straight away and cancels the timer.
            tvElapsed.setVisibility(View.GONE);
            countDownTimer.onFinish();
        }
        // Finished: the same reset as above, then a toast, then the screen closes.
        if (type == 1) {
            tvElapsed.setVisibility(View.GONE);
            countDownTimer.onFinish();
            ToastUtils.show("更新挪车状态成功");
            finish();
        }
        // Posts type 1 for both outcomes, so the list only reloads and does not show its own
        // type-5 dialog.
        EventBus.getDefault().post(new MoveCarRefreshEvent(1));
    }

    /**
     * Time of the last ACTION_DOWN seen; it starts at 0, so the first touch always passes.
     */
    private long lastClickTime = 0;
    private long clickIntervalMillis = 1000;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRapidClick()) {
                // Consuming the down event keeps it from reaching any view, so that tap cannot
                // start a click.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Updates lastClickTime on every call, even for a touch it rejects. With downs at 0, 600 and
     * 1,200 ms, only the first gets through, because each gap is 600 ms.
     */
    public boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        long elapsedTime = curClickTime - lastClickTime;
        lastClickTime = curClickTime;
        return elapsedTime <= clickIntervalMillis;
    }
}
