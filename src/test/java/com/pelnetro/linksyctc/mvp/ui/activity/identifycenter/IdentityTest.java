/*
 * Drives real-name ID checking end to end under Robolectric. The me tab of NewMainActivity opens
 * IdentityActivity, and shoot supplies each side of the card through CameraActivity. The
 * submission is then checked in the result dialog and in the queryRealNameStatus answer. shoot
 * writes a JPEG carrying the card text before CameraActivity is built, so the result handed back
 * points at that file. The second test shows that a front without a name is refused, that one
 * without an ID number is accepted, and that an expired token surfaces as a toast on
 * RealNameAuthenActivity.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.identifycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.mvp.ui.dialog.IdAuthResultDialog;
import com.pelnetro.linksyctc.utils.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Real-name authentication with the two sides of an ID card, from the me tab. */
public class IdentityTest extends JobTest {

    @Test
    public void idCardSubmittedAndMeTabShowsCertified() throws Exception {
        // Each test logs in with its own number, so the me tab starts at "未认证" for a fresh
        // account.
        logIn("13900070016");
        ActivityController<NewMainActivity> controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        NewMainActivity main = controller.get();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.i_user);
        // The status label fills in after switching to the i_user tab, so waitFor is used instead
        // of an immediate read.
        waitFor("me tab state", () -> authState(main).equals("未认证"));

        main.findViewById(R.id.rl_auth).performClick();
        // The IdentityActivity under test is built from the very intent the click started, keeping
        // whatever extras it carries.
        Intent next = nextStarted();
        assertEquals(IdentityActivity.class.getName(), next.getComponent().getClassName());
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class, next).setup().get();
        waitFor("real-name state", () -> texts(identity).contains("马上上传"));
        // The front carries both a name and an ID number, and the back only the issuing office.
        // Both sides are needed before submitting.
        shoot(identity, R.id.img_top, "姓名 张七\n公民身份号码 320102199001011234");
        shoot(identity, R.id.img_bottom, "签发机关 南京市公安局");
        identity.findViewById(R.id.immediately_query).performClick();
        waitFor("result dialog", () -> ShadowDialog.getLatestDialog() instanceof IdAuthResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        // The joined texts show the success line and the dialog's button, separated by " | ".
        assertTrue(texts(result.getWindow().getDecorView()).contains("认证成功 | 确 定"));
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, result.getWindow().getAttributes().width);
        JsonObject state = post("ycvip/realNameController/queryRealNameStatus", "{}").getAsJsonObject("data");
        // Status 1 is the value seen before any submission in the other test, and 2 is the value
        // after this one.
        assertEquals(2, state.get("status").getAsInt());
        assertTrue(state.get("frontPicUrl").getAsString().contains("/img/"));
        result.findViewById(R.id.tv_sure).performClick();
        // Confirming the dialog must close IdentityActivity, not only the dialog.
        assertTrue(identity.isFinishing());

        // The pause and resume cycle is what lets the me tab load the new status. Without it the
        // label would be read from the earlier state.
        controller.pause().resume();
        waitFor("me tab shows certified", () -> authState(main).equals("已认证"));
    }

    @Test
    public void pictureWithoutNameIsRefusedAndOneWithoutNumberTaken() throws Exception {
        logIn("13900070017");
        IdentityActivity identity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        waitFor("real-name state", () -> texts(identity).contains("马上上传"));
        // img_status stays hidden until something has been submitted.
        assertEquals(View.GONE, identity.findViewById(R.id.img_status).getVisibility());

        // Empty card text means a front without a name, which is refused at once with a toast.
        shoot(identity, R.id.img_top, "");
        assertEquals("请上传有效的身份证照片", ShadowToast.getTextOfLatestToast());
        shoot(identity, R.id.img_bottom, "签发机关 南京市公安局");
        identity.findViewById(R.id.immediately_query).performClick();
        // With only the back accepted, submitting asks for both sides, and the server status stays
        // at 1.
        assertEquals("请拍摄身份证正反面照片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, post("ycvip/realNameController/queryRealNameStatus", "{}")
                .getAsJsonObject("data").get("status").getAsInt());
        RealNameAuthenActivity state = Robolectric.buildActivity(RealNameAuthenActivity.class).setup().get();
        waitFor("not certified", () -> texts(state).contains("未实名"));

        // This front has a name but no number and is taken. The back from earlier is still held by
        // the same activity, so submitting now goes through.
        shoot(identity, R.id.img_top, "姓名 张八");
        identity.findViewById(R.id.immediately_query).performClick();
        waitFor("result dialog", () -> ShadowDialog.getLatestDialog() instanceof IdAuthResultDialog);
        RealNameAuthenActivity certified = Robolectric.buildActivity(RealNameAuthenActivity.class).setup().get();
        waitFor("certified", () -> texts(certified).contains("已实名"));

        // An unusable token makes the next status query fail. The check is that its message
        // reaches the user as a toast.
        UserUtils.saveToken(RuntimeEnvironment.getApplication(), "expired");
        Robolectric.buildActivity(RealNameAuthenActivity.class).setup();
        waitFor("the failed status told", () -> "用户已过期，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String authState(NewMainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_status_auth)).getText().toString();
    }

    /** The camera writes a JPEG carrying the card's printed text as its comment. */
    private static void shoot(Activity identity, int side, String cardText) throws Exception {
        // Clicking a side starts the camera for a result. The JPEG is written to the camera's
        // outputFilePath before CameraActivity is set up, and the camera finishes straight away.
        // Its result code and intent are then fed back with receiveResult, as if the camera had
        // returned.
        identity.findViewById(side).performClick();
        ShadowActivity.IntentForResult request = shadowOf(identity).getNextStartedActivityForResult();
        Files.write(Paths.get(request.intent.getStringExtra("outputFilePath")), jpeg(cardText));
        Activity camera = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
        assertTrue(camera.isFinishing());
        shadowOf(identity).receiveResult(request.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
