/*
 * Exercises the move-car flow under Robolectric with two accounts. One registers a plate and the
 * other asks for that car to be moved, so requests are checked through the list endpoint with the
 * asking account's token. photograph feeds HomeMoveCarActivity a JPEG with embedded text through
 * its picker result. place goes through CarLocationActivity and submits, and openRow opens the
 * first list row as MoveCarNoticeActivity. The main looper clock is advanced with idleFor to get
 * past the wait before asking again, and to show that a destroyed notice stops updating.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.mvp.ui.dialog.CouponDialog2;
import com.pelnetro.linksyctc.mvp.ui.dialog.MoveCarRecordDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 一键挪车: the plate read from a photo, a request for another user's car, the open-request notice, the list, asking again and closing it. */
public class MoveCarTest extends JobTest {
    /**
     * Queried with status 1 for open requests and status 2 for closed ones.
     */
    private static final String LIST = "ycmovecar/moveCarController/listMoveCarRecord";

    @Test
    public void plateFromPhotoAskOwnerToMoveThenAskAgainAndMarkMoved() throws IOException {
        // logIn returns the account's token. The first account only registers the plate, and the
        // second account's token is used from then on.
        call("ycvip/myPlateNumController/addPlateNum", logIn("15505050001"), "{\"plateNum\":\"浙A5G501\"}");
        String token = logIn("15505050002");
        // A fixed location gives CarLocationActivity a position to work from.
        locatedAt(30.2779, 120.1643);

        HomeMoveCarActivity home = Robolectric.buildActivity(HomeMoveCarActivity.class).setup().get();
        photograph(home, "车牌号码 浙A5G501");
        waitFor("the plate read from the photo", () -> plateOf(home).equals("浙A5G501"));
        place(home, "3号楼门口");
        // A sent request finishes the home screen and starts the request list.
        waitFor("the request to be sent", home::isFinishing);
        assertEquals(MoveCarListActivity.class.getName(), nextStarted().getComponent().getClassName());
        JsonObject held = call(LIST, token, "{\"status\":1}").getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals("浙A5G501", held.get("plateNum").getAsString());
        assertEquals("3号楼门口", held.get("address").getAsString());

        // Asking again for the same plate while a request is open must bring up
        // MoveCarRecordDialog showing that request's address.
        request("浙A5G501", "3号楼门口");
        waitFor("the open request", () -> ShadowDialog.getLatestDialog() instanceof MoveCarRecordDialog);
        Dialog open = ShadowDialog.getLatestDialog();
        assertEquals("3号楼门口", ((TextView) open.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, open.getWindow().getAttributes().width);
        open.findViewById(R.id.tv_sure).performClick();
        Intent next = nextStarted();
        assertEquals(MoveCarListActivity.class.getName(), next.getComponent().getClassName());

        MoveCarListActivity list = Robolectric.buildActivity(MoveCarListActivity.class, next).setup().get();
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        waitFor("the open requests", () -> rows.getChildCount() == 1);
        assertTrue(texts(list).contains("浙A5G501挪车请求进度"));
        MoveCarNoticeActivity notice = openRow(rows).get();
        assertFalse(notice.findViewById(R.id.tv_move_car_again).isEnabled());
        // Asking again is disabled at first. Five minutes plus two seconds of looper time take the
        // clock past the point where it is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(2));
        assertTrue(notice.findViewById(R.id.tv_move_car_again).isEnabled());
        notice.findViewById(R.id.tv_move_car_again).performClick();
        // Asking again finishes the notice and starts CallCarOwnerActivity, with the held
        // request's axbPhoneNo as "TEL".
        waitFor("the owner's number", notice::isFinishing);
        next = nextStarted();
        assertEquals(CallCarOwnerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(held.get("axbPhoneNo").getAsString(), next.getStringExtra("TEL"));
        CallCarOwnerActivity callOwner = Robolectric.buildActivity(CallCarOwnerActivity.class, next).setup().get();
        callOwner.findViewById(R.id.tv_sure).performClick();
        assertEquals("tel:" + held.get("axbPhoneNo").getAsString(), nextStarted().getDataString());

        notice = openRow(rows).get();
        // Closing the request finishes the notice. The list then reloads empty, and the closed
        // record carries moveCarType 1.
        notice.findViewById(R.id.tv_finish_move_car).performClick();
        waitFor("the request to be closed", notice::isFinishing);
        waitFor("the list to reload", () -> rows.getChildCount() == 0);
        held = call(LIST, token, "{\"status\":2}").getAsJsonObject("data").getAsJsonArray("rows").get(0).getAsJsonObject();
        assertEquals(1, held.get("moveCarType").getAsInt());
    }

    @Test
    public void ownerAbsentOffersToCall110() {
        call("ycvip/myPlateNumController/addPlateNum", logIn("15505050004"), "{\"plateNum\":\"浙A5G504\"}");
        String token = logIn("15505050005");
        // The request is made straight through the server, without going through the screens.
        call("ycmovecar/moveCarController/callMoveCar", token, "{\"plateNum\":\"浙A5G504\",\"address\":\"东门\"}");
        MoveCarListActivity list = Robolectric.buildActivity(MoveCarListActivity.class).setup().get();
        RecyclerView rows = find(list.getWindow().getDecorView(), RecyclerView.class);
        waitFor("the open request", () -> rows.getChildCount() == 1);
        ActivityController<MoveCarNoticeActivity> shown = openRow(rows);
        MoveCarNoticeActivity notice = shown.get();
        // Reporting the owner absent offers a call to 110 in CouponDialog2, and accepting it dials
        // tel:110.
        notice.findViewById(R.id.tv_owner_disappear).performClick();
        waitFor("the offer to call 110", () -> ShadowDialog.getLatestDialog() instanceof CouponDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("tel:110", nextStarted().getDataString());
        TextView waited = notice.findViewById(R.id.textView);
        // After the notice is destroyed, three more seconds of looper time must leave textView
        // unchanged. The closed record then carries moveCarType 5.
        shown.pause().stop().destroy();
        String last = waited.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(last, waited.getText().toString());
        assertEquals(5, call(LIST, token, "{\"status\":2}").getAsJsonObject("data").getAsJsonArray("rows").get(0)
                .getAsJsonObject().get("moveCarType").getAsInt());
    }

    @Test
    public void refusalsShowTheirReason() throws IOException {
        logIn("15505050003");
        // Built before locatedAt, this location screen has no position, so searching is refused.
        CarLocationActivity unlocated = Robolectric.buildActivity(CarLocationActivity.class).setup().get();
        ((EditText) unlocated.findViewById(R.id.et_search)).setText("西湖");
        unlocated.findViewById(R.id.bt_search).performClick();
        assertEquals("未获取到当前位置，无法搜索", ShadowToast.getTextOfLatestToast());
        locatedAt(30.2779, 120.1643);
        HomeMoveCarActivity home = Robolectric.buildActivity(HomeMoveCarActivity.class).setup().get();
        home.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        // Pending main-looper work is run before the next step, so each toast check reads the
        // latest toast.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.et_plate)).setText("浙A5G599");
        home.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择挪车位置", ShadowToast.getTextOfLatestToast());
        // Opening the location screen and backing out without choosing leaves the place unset.
        // ShadowToast.reset ensures the same toast text really comes from the second click.
        home.findViewById(R.id.iv_location).performClick();
        Robolectric.buildActivity(CarLocationActivity.class, nextStarted()).setup().get().findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        home.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请选择挪车位置", ShadowToast.getTextOfLatestToast());

        // A plate no account registered is refused by the server, and its reason is shown as a
        // toast.
        request("浙A5G599", "路口");
        waitFor("the server's answer", () -> "该车辆未登记，暂时无法联系车主".equals(ShadowToast.getTextOfLatestToast()));

        // A photo with no plate text fails recognition and leaves the plate typed earlier
        // untouched.
        photograph(home, "");
        waitFor("no plate in the photo", () -> "车牌识别失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("浙A5G599", plateOf(home));
    }

    private static HomeMoveCarActivity request(String plate, String place) {
        // Each request starts from a fresh home screen, which is returned to the caller.
        HomeMoveCarActivity home = Robolectric.buildActivity(HomeMoveCarActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.et_plate)).setText(plate);
        place(home, place);
        return home;
    }

    /** The camera icon's picker answers with a photo carrying the text. */
    private static void photograph(HomeMoveCarActivity home, String text) throws IOException {
        // The picker's answer carries "outputList" holding the one photo path. car.jpg in the
        // cache directory is rewritten on every call.
        home.findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File photo = new File(home.getCacheDir(), "car.jpg");
        Files.write(photo.toPath(), jpeg(text));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("outputList", new ArrayList<>(List.of(photo.getPath()))));
    }

    private static String plateOf(HomeMoveCarActivity home) {
        return ((EditText) home.findViewById(R.id.et_plate)).getText().toString();
    }

    private static void place(HomeMoveCarActivity home, String place) {
        home.findViewById(R.id.iv_location).performClick();
        Intent next = nextStarted();
        assertEquals(CarLocationActivity.class.getName(), next.getComponent().getClassName());
        CarLocationActivity location = Robolectric.buildActivity(CarLocationActivity.class, next).setup().get();
        // A second of looper time lets the location screen settle before backing out. The place is
        // then typed into tv_locationdetail and the request is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        location.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.tv_locationdetail)).setText(place);
        home.findViewById(R.id.btn_confirm).performClick();
    }

    private static ActivityController<MoveCarNoticeActivity> openRow(RecyclerView rows) {
        // The controller is returned rather than the activity, so a caller can drive its
        // lifecycle, as the owner-absent test does when destroying it.
        rows.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(MoveCarNoticeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MoveCarNoticeActivity.class, next).setup();
    }
}
