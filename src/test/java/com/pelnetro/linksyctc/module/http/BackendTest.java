/*
 * Sends requests through two Retrofit stacks, the newer HttpNewHelper with BaseNewObserver and the
 * older HttpHelper with BaseObserver, each composed with RxSchedulers.io_main. Each observer
 * writes its success value, or its error code as an Integer, into an AtomicReference. The test
 * waits until that reference is filled before asserting. The token and user id saved in UserUtils
 * and the sticky TokenEvent on EventBus carry over between steps. For that reason each step clears
 * got first, and each test removes the sticky event it expects.
 */
package com.pelnetro.linksyctc.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.api.AppVersionApi;
import com.pelnetro.linksyctc.api.MessageApi;
import com.pelnetro.linksyctc.api.UserApi;
import com.pelnetro.linksyctc.entity._req.Login;
import com.pelnetro.linksyctc.entity.msgpush.SystemNewMessage;
import com.pelnetro.linksyctc.entity.other.TokenEvent;
import com.pelnetro.linksyctc.entity.park.UserIdEntity;
import com.pelnetro.linksyctc.entity.thirdlogin.LoginSuccessResult;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Requests through the app's two Retrofit stacks reach the stand-in server and come back through the observers. */
public class BackendTest extends JobTest {

    @Test
    public void answersComeBackThroughTheObservers() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<Object> got = new AtomicReference<>();
        HttpNewHelper.getRetrofit().create(AppVersionApi.class).getHotlinePhone()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<String>() {
                    @Override
                    public void onHandleSuccess(String phone) {
                        got.set(phone);
                    }
                });
        // The hotline request needs no login; any non-empty string passes.
        waitFor("hotline", () -> got.get() != null);
        assertTrue(((String) got.get()).length() > 0);

        got.set(null);
        // A login for this phone with the SMS code 000000 is refused; onHandleError stores the
        // code so the wait below ends.
        HttpNewHelper.getRetrofit().create(UserApi.class)
                .login(new Login("13900000301", "", "", "000000", "", ""))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<LoginSuccessResult>() {
                    @Override
                    public void onHandleSuccess(LoginSuccessResult result) {
                        got.set(result);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        got.set(code);
                    }
                });
        waitFor("refused login", () -> got.get() != null);
        // The refusal must be an error code, and one other than 200 and the 600 that the
        // expired-token step below yields.
        assertTrue(got.get() instanceof Integer && (Integer) got.get() != 200 && (Integer) got.get() != 600);

        // Saves a token the server does not accept, together with user u1, so the personal-info
        // call fails as expired.
        UserUtils.saveToken(context, "expired");
        UserUtils.saveUserId(context, "u1");
        got.set(null);
        requestPersonalInfo(HttpNewHelper.getRetrofit(), got);
        waitFor("expired token", () -> got.get() != null);
        assertEquals(600, got.get());
        // The newer stack reports 600, clears the saved token to an empty string and posts a
        // sticky TokenEvent.
        assertEquals("", UserUtils.getToken(context));
        // removeStickyEvent returns the removed event, so a non-null result proves the event was
        // posted, and removing it keeps it from reaching later tests.
        assertNotNull(EventBus.getDefault().removeStickyEvent(TokenEvent.class));
    }

    @Test
    public void unauthorizedAnswerEndsTheSession() throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL;
        // every path answers 401, and -1 means no response body.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        refusing.start();
        AtomicReference<Object> got = new AtomicReference<>();
        requestPersonalInfo(HttpNewHelper.newRetrofit("http://127.0.0.1:" + refusing.getAddress().getPort() + "/"), got);
        waitFor("the refusal", () -> got.get() != null);
        refusing.stop(0);
        // An HTTP 401 is handled like an expired token: code 600 and a sticky TokenEvent.
        assertEquals(600, got.get());
        assertNotNull(EventBus.getDefault().removeStickyEvent(TokenEvent.class));
    }

    @Test
    public void olderStackTellsExpiredTokenApart() {
        AtomicReference<Object> got = new AtomicReference<>();
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), "expired");
        // With the same expired token, the older stack reports 10086 instead of 600 and still
        // posts the TokenEvent.
        HttpHelper.getRetrofit().create(MessageApi.class).listSystemMessages("u1", 1, 10)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<SystemNewMessage>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<SystemNewMessage> messages) {
                        got.set(messages);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        got.set(code);
                    }
                });
        waitFor("expired token", () -> got.get() != null);
        assertEquals(10086, got.get());
        assertNotNull(EventBus.getDefault().removeStickyEvent(TokenEvent.class));
    }

    /** Asks the stack for user u1's info; the info, or the error code, lands in got. */
    private static void requestPersonalInfo(Retrofit retrofit, AtomicReference<Object> got) {
        // Success stores a UserInfo and failure stores an Integer, so callers tell the outcome
        // apart by type.
        retrofit.create(UserApi.class).getPersonalInfo(new UserIdEntity("u1"))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseNewObserver<UserInfo>() {
                    @Override
                    public void onHandleSuccess(UserInfo info) {
                        got.set(info);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        got.set(code);
                    }
                });
    }
}
