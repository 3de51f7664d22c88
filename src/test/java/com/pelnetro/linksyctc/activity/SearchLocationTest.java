/*
 * Covers two flows of the search screen. With a located main screen, a keyword search finds one
 * park whose choice returns to home, recentres the map and is kept in the history list. Without a
 * location, both typing and submitting only raise the ask-for-location toast. The chosen park's
 * result is carried back by hand with receiveResult, because built activities do not exchange
 * results on their own.
 */
package com.pelnetro.linksyctc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.utils.LocationUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Search a place or park from the home tab; the chosen park is the home map's new centre and stays in the history. */
public class SearchLocationTest extends JobTest {

    @Test
    public void keywordFindsParkWhichReturnsToHomeAndStaysInHistory() {
        NewMainActivity main = HomeMapTest.startMainAt(30.2700, 120.1650);
        // The search screen relies on the location the main screen stores; opening it before that
        // would give the no-location case tested below.
        waitFor("the location saved", () -> LocationUtils.getLatLng(main) != null);
        main.findViewById(R.id.tv_search).performClick();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class,
                started(SearchLocationActivity.class)).setup().get();
        // Hot places load before any typing, which shows the screen has its data; typing then
        // switches to the result list.
        waitFor("hot places", () -> texts(search).contains("环城东路城站广场"));
        ((EditText) search.findViewById(R.id.et_bar_input)).setText("城站");
        RecyclerView results = search.findViewById(R.id.rv_search_poi);
        waitFor("the matching park", () -> results.getVisibility() == View.VISIBLE && texts(results).contains("城站火车站停车场"));
        // Exactly one park matches, so position 0 is that park.
        assertEquals(1, results.getAdapter().getItemCount());
        // The result list takes taps through its item touch listener, so it needs a real DOWN/UP
        // sequence and not performClick on the row.
        tap(results, 0);
        assertTrue(search.isFinishing());
        // The intent stands for the request the main screen made for the search screen; the result
        // intent carries the chosen park.
        shadowOf(main).receiveResult(new Intent(main, SearchLocationActivity.class), Activity.RESULT_OK,
                shadowOf(search).getResultIntent());
        MapView map = main.findViewById(R.id.map_view);
        // The map centre must move to the park's latitude, compared within 1e-6 because it is a
        // double.
        waitFor("the home map centred on the park", () -> Math.abs(map.getMap().getMapStatus().target.latitude - 30.2446) < 1e-6);

        main.findViewById(R.id.tv_search).performClick();
        SearchLocationActivity again = Robolectric.buildActivity(SearchLocationActivity.class,
                started(SearchLocationActivity.class)).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_search_history);
        waitFor("hot places", () -> texts(again).contains("热门地点") && texts(again).contains("环城东路城站广场"));
        // The chosen park is followed directly by the clear-history entry, and the " | " join
        // shows they are adjacent.
        assertTrue(texts(history).contains("城站火车站停车场 | 清除历史记录"));
        EditText input = again.findViewById(R.id.et_bar_input);
        input.setText("城站");
        RecyclerView found = again.findViewById(R.id.rv_search_poi);
        waitFor("the matching park again", () -> found.getVisibility() == View.VISIBLE);
        // Clearing the input must hide the results and bring back the history and location lists
        // at once, with no wait.
        input.setText("");
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rv_location).getVisibility());
        // Row 1 is the clear entry after the single history item; clicking it hides the list and
        // empties the stored history.
        history.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(LocationUtils.getSearchHistory(again).isEmpty());
    }

    @Test
    public void typingOrSubmittingWithoutALocationAsksForOne() {
        // Built directly, with no main screen and no fix set in this test, so no location is
        // available.
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_bar_input)).setText("城站");
        waitFor("the ask for a location", () -> "无当前定位，请返回定位".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts makes the second wait prove that a new toast was shown, not the one
        // from typing.
        ShadowToast.reset();
        search.findViewById(R.id.tv_bar_submit).performClick();
        waitFor("the ask again", () -> "无当前定位，请返回定位".equals(ShadowToast.getTextOfLatestToast()));
        // With no location the result list never becomes visible.
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_poi).getVisibility());
    }
}
