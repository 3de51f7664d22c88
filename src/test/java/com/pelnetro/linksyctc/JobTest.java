/*
 * Base class for end-to-end tests. The constructor starts one StandInServer for the run and points
 * AppConfig.webUrl at it, and a @Before hook resets EventBus's default instance. Helpers then
 * drive the app the way a user does: log in with the code the server issued, set a GPS fix, build
 * a JPEG that carries text, tap list rows, and read back every visible text. Because the main
 * looper is paused, posted work and network callbacks run only when a test idles it, which waitFor
 * does in steps.
 */
package com.pelnetro.linksyctc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnetro.linksyctc.global.AppConfig;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.server.StandInServer;

/**
 * Runs a job as its user does: the app under Robolectric, the stand-in backend on a free loopback
 * port in the same JVM (the app's Retrofit keeps the first base URL it is given, so one server
 * serves every test).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class JobTest {
    /**
     * Static so it outlives each test instance: JUnit builds a new instance for every test method,
     * and the null check means only the first one creates and starts the server.
     */
    protected static StandInServer server;

    protected JobTest() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port; server.url() is then the address
                // every helper and the app use.
                server = new StandInServer(0);
                server.start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every construction, not just the first, so each test starts against this server
        // even if an earlier one changed webUrl.
        AppConfig.webUrl = server.url();
    }

    /** Screens of earlier tests stay subscribed to the app's EventBus singleton: each test gets a new one. */
    @Before
    public void newEventBus() throws ReflectiveOperationException {
        // The field is private, so it is opened with setAccessible; setting it to null through a
        // null receiver, the way a static field is written, makes the next EventBus.getDefault()
        // build a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Lets the main looper (its clock kept in step) and the app's background requests run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The 15 s deadline is wall-clock time and is checked before each step, so a condition
        // that never holds fails with its description instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Each round moves the paused looper's clock on by 20 ms and runs whatever is due, so
            // delayed posts advance roughly in step with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives background threads, such as network requests, time to
                // finish before the condition is checked again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs anything posted by the step that made the condition true, so
        // assertions after waitFor see a settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls a server route as the app does (POST, JSON body, token query) and returns the envelope. */
    protected static JsonObject call(String path, String token, String json) {
        try {
            // The token is appended without URL encoding; the empty token that logIn sends still
            // produces "?token=".
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path + "?token=" + token).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // The whole body is parsed as one JSON object. HttpURLConnection throws on HTTP
                // error statuses, and that surfaces here as IllegalStateException.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the phone in with the SMS code the server issued and stores the session as LoginActivity does. */
    protected static String logIn(String phone) {
        // Asks the server to issue a code first; lastSmsCode then reads that code back from the
        // server, so the login needs no SMS.
        call("ycvip/loginController/getSmsCode", "", "{\"phoneNo\":\"" + phone + "\"}");
        JsonObject data = call("ycvip/loginController/login", "", "{\"phoneNo\":\"" + phone + "\",\"smsCode\":\""
                + server.lastSmsCode(phone) + "\"}").getAsJsonObject("data");
        UserUtils.saveUserId(RuntimeEnvironment.getApplication(), data.get("userId").getAsString());
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), data.get("token").getAsString());
        UserUtils.savePhoneNo(RuntimeEnvironment.getApplication(), phone);
        // The profile is fetched with the new token and stored as the raw JSON of its data member.
        UserUtils.saveUserInfo(RuntimeEnvironment.getApplication(), call("ycvip/personalController/getPersonalInfo",
                data.get("token").getAsString(), "{}").get("data").toString());
        return data.get("token").getAsString();
    }

    /** Calls a server route as the logged-in user. */
    protected static JsonObject post(String path, String json) {
        return call(path, UserUtils.getToken(RuntimeEnvironment.getApplication()), json);
    }

    /**
     * Each call takes one intent off Robolectric's queue of started activities, so reading an
     * intent also consumes it.
     */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next started intent for the screen, skipping others; null if none. */
    protected static Intent started(Class<?> screen) {
        // Intents for other screens are consumed and dropped on the way, so a later nextStarted()
        // will not return them.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The device's last known GPS fix, with the location permission granted, as the location stand-in reads it. */
    protected static void locatedAt(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Uses wall-clock milliseconds, the clock that Location.getTime is defined on.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A small JPEG picture carrying the text as its comment, as the OCR stand-ins read it. */
    protected static byte[] jpeg(String text) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            // The image pixels are left at zero, giving a black 32 by 20 picture; readers of the
            // file look only at its comment.
            ImageIO.write(new BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        byte[] picture = jpeg.toByteArray();
        byte[] comment = text.getBytes(StandardCharsets.UTF_8);
        // The size is the picture plus, when the text is not empty, a 4-byte segment header
        // (2-byte marker, 2-byte length) and the text. For example, 6 bytes of text add 10 bytes.
        ByteBuffer file = ByteBuffer.allocate(picture.length + (comment.length > 0 ? comment.length + 4 : 0));
        // The first two bytes are the JPEG start-of-image marker, and the comment segment has to
        // come directly after them, before the encoder's own segments.
        file.put(picture, 0, 2);
        if (comment.length > 0) {
            // The length field counts its own two bytes plus the text, hence +2, so the text must
            // stay under 65534 bytes to fit the 16-bit field.
            file.putShort((short) 0xFFFE).putShort((short) (comment.length + 2)).put(comment);
        }
        // The rest of the encoder's output follows unchanged, so the file is still a JPEG, now
        // with one extra segment.
        file.put(picture, 2, picture.length - 2);
        return file.array();
    }

    /** A finger's tap on the row, for lists that take taps through their touch listener. */
    protected static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre in the list's coordinates. findViewByPosition returns null for
        // a row that is not laid out, so the row must be on screen.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 50 ms after the DOWN at the same point is a quick tap, so a GestureDetector
        // reports onSingleTapUp rather than a long press. Both events go through
        // dispatchTouchEvent so that item touch listeners see them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first view of the type in the tree, depth first. */
    protected static <T extends View> T find(View view, Class<T> type) {
        // The view itself is tested before its children, so a matching root is returned; the
        // result is null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text a screen shows, in layout order, as one string. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE views are skipped together with their whole subtree, so hidden parts
        // of a screen never appear in the text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews, including buttons and edit fields, add nothing. Each non-empty text is
        // followed by " | ", so a test can match neighbours such as "A | B".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
