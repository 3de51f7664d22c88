/*
 * Hosts the message fragment in NoTitleFragmentActivity after giving a new user a reviewed plate
 * with its alarm on and a parking record. These give the list a system row and a push row, both
 * unread. Opening the push row starts its detail and marks it read at the server, which clears its
 * red point. Opening the system row lists the alarm records of the plate.
 */
package com.pelnetro.linksyctc.mvp.ui.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NoTitleFragmentActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.message.PushMessageDetailActivity;
import com.pelnetro.linksyctc.mvp.ui.activity.message.SystemMessageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The message list, hosted in the generic fragment host: system and push messages, opened and marked read; the system row lists the alarm records. */
public class MessageFragmentTest extends JobTest {

    @Test
    public void listsMessagesAndMarksOpenedOneRead() {
        String token = logIn("15505050011");
        call("ycvip/myPlateNumController/addPlateNum", token, "{\"plateNum\":\"浙A5G511\"}");
        server.reviewPlate("浙A5G511", true, null);
        // The alarm is switched on before the record is added so that the record's entry appears
        // among the alarm records checked at the end.
        call("ycvip/myPlateNumController/updateMyPlateNumAlarm", token, "{\"plateNum\":\"浙A5G511\",\"alarmStatus\":1}");
        server.addParkingRecord("浙A5G511", "P1001", 30);

        Intent host = new Intent(RuntimeEnvironment.getApplication(), NoTitleFragmentActivity.class)
                .putExtra("fragment_class", MessageFragment.class);
        NoTitleFragmentActivity activity = Robolectric.buildActivity(NoTitleFragmentActivity.class, host).setup().get();
        RecyclerView rows = find(activity.findViewById(R.id.llayout_fragment), RecyclerView.class);
        // Exactly two rows must be laid out: the system row first and the push message second.
        waitFor("the messages", () -> rows.getChildCount() == 2 && texts(rows).contains("停车缴费已支持"));
        assertTrue(texts(rows).contains("入场通知"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.redPoint).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.redPoint).getVisibility());

        rows.getChildAt(1).performClick();
        Intent next = nextStarted();
        assertEquals(PushMessageDetailActivity.class.getName(), next.getComponent().getClassName());
        // The read mark is polled at the server, and the red point is checked only after it.
        waitFor("the message marked read", () -> pushMessage(token).get("isread").getAsInt() == 1);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.redPoint).getVisibility());
        PushMessageDetailActivity detail = Robolectric.buildActivity(PushMessageDetailActivity.class, next).setup().get();
        assertTrue(texts(detail).contains("浙A5G511"));

        rows.getChildAt(0).performClick();
        SystemMessageActivity system = Robolectric.buildActivity(SystemMessageActivity.class, started(SystemMessageActivity.class))
                .setup().get();
        waitFor("the alarm records of the user's plates", () -> texts(system).contains("布防车辆驶入西湖文化广场停车场"));
    }

    private static JsonObject pushMessage(String token) {
        return call("api/msgpush/list", token, "{}").getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
