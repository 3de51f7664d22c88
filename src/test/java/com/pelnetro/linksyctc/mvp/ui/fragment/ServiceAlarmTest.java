/*
 * Covers the service screens in two tests. In the first, a reviewed plate's alarm is switched on
 * from the service tab of the main screen, a new parking record raises its alarm count, and the
 * message screen lists that record. In the second, the home service card hosted in
 * NoTitleFragmentActivity shows one page per plate, reloads on its broadcast, and reloads its
 * promotions on a pull. Both tests log in a new phone number and change the shared test server of
 * JobTest through post before and while the screens run.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.activity.NoTitleFragmentActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.message.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The plate alarm on the service tab, its alarm records, and the older home-service card. */
public class ServiceAlarmTest extends JobTest {

    @Test
    public void alarmSwitchedOnAndItsRecordsListed() throws Exception {
        logIn("13900060005");
        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"苏G6D005\"}");
        server.reviewPlate("苏G6D005", true, null);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        main.findViewById(R.id.indicatorTwo).performClick();
        // The banner shows the plate with a dot after its first two characters, so 苏G6D005 reads
        // as 苏G·6D005.
        waitFor("plate banner", () -> texts(main).contains("苏G·6D005"));

        View alarm = main.findViewById(R.id.check_box);
        // The click is made while the box reports itself pressed, as it would under a finger, and
        // the press is released afterwards.
        alarm.setPressed(true);
        alarm.performClick();
        alarm.setPressed(false);
        // The switch must reach the server; it is read back from the first plate of
        // listMyPlateNum.
        waitFor("alarm on at the server", () -> plate().get("alarmStatus").getAsInt() == 1);
        waitFor("alarm count shown", () -> texts(main).contains(" 0"));

        server.addParkingRecord("苏G6D005", "P1001", 3);
        // SwipeRefreshLayout calls its listener only on a user pull, not on setRefreshing. The
        // private listener field is therefore read by reflection and called directly.
        SwipeRefreshLayout.OnRefreshListener pull =
                ReflectionHelpers.getField(main.findViewById(R.id.swiRefreshLayout), "mListener");
        pull.onRefresh();
        // The 3-minute record on the alarmed plate raises the shown count from 0 to 1.
        waitFor("alarm count 1", () -> texts(main).contains(" 1"));

        main.findViewById(R.id.rl_msg).performClick();
        Intent next = nextStarted();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        SystemMessageActivity messages = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();
        waitFor("alarm record listed", () -> texts(messages).contains("布防车辆驶入"));
        assertTrue(texts(messages).contains("预警消息"));
    }

    @Test
    public void homeServiceCardShowsPlatesAndReloadsOnBroadcast() throws Exception {
        logIn("13900060006");
        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"苏G6E006\"}");
        Intent host = new Intent(RuntimeEnvironment.getApplication(), NoTitleFragmentActivity.class)
                .putExtra("fragment_class", HomeServiceFragment.class);
        NoTitleFragmentActivity activity = Robolectric.buildActivity(NoTitleFragmentActivity.class, host).setup().get();
        ViewPager card = activity.findViewById(R.id.awesomeCardNew);
        broadcast(activity);
        waitFor("plate card", () -> texts(card).contains("苏G6E006"));
        // One plate gives one page; after the second plate is added and another broadcast is sent,
        // there are two.
        assertEquals(1, card.getAdapter().getCount());

        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"苏G6E007\"}");
        broadcast(activity);
        waitFor("second plate card", () -> texts(card).contains("苏G6E007"));
        assertEquals(2, card.getAdapter().getCount());

        BaseQuickAdapter<?, ?> promotions = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_activity)).getAdapter();
        waitFor("the promotions", () -> promotions.getItemCount() > 0);
        // The list object is kept so the wait can detect a reload that puts the same two
        // promotions into a new list. The wait also ends if the count changes, which the assert
        // then catches.
        List<?> shown = promotions.getData();
        SwipeRefreshLayout.OnRefreshListener pull =
                ReflectionHelpers.getField(activity.findViewById(R.id.swiRefreshLayout), "mListener");
        pull.onRefresh();
        waitFor("the promotions reloaded", () -> promotions.getData() != shown || promotions.getItemCount() != 2);
        assertEquals(2, promotions.getItemCount());
    }

    private static void broadcast(NoTitleFragmentActivity activity) {
        activity.sendBroadcast(new Intent("awesome.card.broadcast.action"));
        // Idling a second gives the receiver and the reload it starts time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static JsonObject plate() {
        // Needs at least one plate, since get(0) on an empty data array throws.
        return post("ycvip/myPlateNumController/listMyPlateNum", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
