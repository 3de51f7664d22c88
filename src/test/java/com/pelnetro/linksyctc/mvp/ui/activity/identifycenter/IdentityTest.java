package com.pelnetro.linksyctc.mvp.ui.activity.identifycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Issue 16: real-name authentication. The OCR stand-in reads no fields from a picture, so the
 * front side is refused and nothing can be submitted; the test runs the flow that far.
 */
public class IdentityTest extends JobTest {

    @Test
    public void unreadableIdCardIsRefusedAndNothingSubmitted() throws Exception {
        logIn("13900060007");
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        waitFor("real-name state", () -> texts(identity).contains("马上上传"));
        assertEquals(View.GONE, identity.findViewById(R.id.img_status).getVisibility());

        shoot(identity, R.id.img_top, "front side");
        assertEquals("请上传有效的身份证照片", ShadowToast.getTextOfLatestToast());
        shoot(identity, R.id.img_bottom, "back side");
        identity.findViewById(R.id.immediately_query).performClick();
        assertEquals("请拍摄身份证正反面照片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, post("ycvip/realNameController/queryRealNameStatus", "{}")
                .getAsJsonObject("data").get("status").getAsInt());
    }

    private static void shoot(Activity identity, int side, String picture) throws Exception {
        identity.findViewById(side).performClick();
        ShadowActivity.IntentForResult request = shadowOf(identity).getNextStartedActivityForResult();
        Files.write(Paths.get(request.intent.getStringExtra("outputFilePath")), picture.getBytes());
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        assertTrue(camera.isFinishing());
        shadowOf(identity).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
