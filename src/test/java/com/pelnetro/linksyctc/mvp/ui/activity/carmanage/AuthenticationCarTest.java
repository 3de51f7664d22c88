/*
 * Certifies a plate added while logged in. Submitting with no pictures is refused. Each licence
 * page is taken through a CarCertificationCameraActivity launched for a result, and the second
 * submit opens CheckingActivity. The test then reads the plate back from the server to check its
 * status and that the stored images hold the bytes written for each picture.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.carmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Certify an uncertified plate with both pages of its driving licence. */
public class AuthenticationCarTest extends JobTest {

    @Test
    public void bothPagesUploadedAndSubmittedForReview() throws Exception {
        logIn("13900060003");
        post("ycvip/myPlateNumController/addPlateNum", "{\"plateNum\":\"苏G6C003\"}");
        ManageCarNewActivity manage = Robolectric.buildActivity(ManageCarNewActivity.class).setup().get();
        waitFor("plate listed", () -> texts(manage).contains("未认证"));
        manage.findViewById(R.id.tv_state).performClick();
        AuthenticationCarActivity auth = Robolectric.buildActivity(AuthenticationCarActivity.class, nextStarted()).setup().get();

        auth.findViewById(R.id.btn_authentication).performClick();
        assertEquals("请拍摄行驶证主页", ShadowToast.getTextOfLatestToast());
        shoot(auth, R.id.iv_one, "front page");
        shoot(auth, R.id.iv_two, "back page");
        // Waits 1.1 seconds of real time, now plus 1100 ms, past the click guard before the second
        // submit.
        long end = System.currentTimeMillis() + 1100;
        waitFor("click guard", () -> System.currentTimeMillis() > end);
        auth.findViewById(R.id.btn_authentication).performClick();
        waitFor("checking screen", auth::isFinishing);
        assertEquals(CheckingActivity.class.getName(), nextStarted().getComponent().getClassName());

        JsonObject plate = post("ycvip/myPlateNumController/listMyPlateNum", "{}").getAsJsonArray("data").get(0).getAsJsonObject();
        // After submission the plate's certStatus is 2, and the manage list then shows it as under
        // review.
        assertEquals(2, plate.get("certStatus").getAsInt());
        // fetch downloads each stored image URL, whose content is the string shoot wrote; front
        // page belongs to driveImg.
        assertEquals("front page", fetch(plate.get("driveImg").getAsString()));
        assertEquals("back page", fetch(plate.get("carProspectImg").getAsString()));
        waitFor("under review listed", () -> texts(manage).contains("审核中"));
    }

    private static void shoot(Activity auth, int page, String picture) throws Exception {
        auth.findViewById(page).performClick();
        ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
        // The picture is written to the path the camera was asked to fill, so the file already
        // exists when the camera screen starts, and its bytes are what gets uploaded.
        Files.write(Paths.get(request.intent.getStringExtra("outputFilePath")), picture.getBytes());
        Activity camera = Robolectric.buildActivity(CarCertificationCameraActivity.class, request.intent).setup().get();
        // The camera screen finishes during setup, and its result code and intent are handed back
        // to auth as the answer to the request.
        assertTrue(camera.isFinishing());
        shadowOf(auth).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    private static String fetch(String url) throws Exception {
        return new String(new java.net.URL(url).openStream().readAllBytes());
    }
}
