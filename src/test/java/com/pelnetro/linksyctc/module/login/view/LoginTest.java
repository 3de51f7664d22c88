/*
 * Drives LoginActivity against the server. The SMS code the server issued for a phone is read back
 * with server.lastSmsCode and typed in, and the agreement box is ticked. Success shows as the
 * activity finishing, with the user id, token and info saved in UserUtils. The first test starts
 * from the main screen's me tab and returns to a main screen that shows the masked phone. The
 * second test walks through each refusal, and the third logs in by password. logIn takes the
 * launching intent so the screen can be built from the one the tab started.
 */
package com.pelnetro.linksyctc.module.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.activity.NewMainActivity;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.widget.ProtocalView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in with an SMS code, from the me tab of a logged-out user. */
public class LoginTest extends JobTest {

    @Test
    public void logsInWithTheIssuedCodeAndOpensTheTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // With no user logged in, tapping the me tab starts LoginActivity.
        main.findViewById(R.id.i_user).performClick();
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = logIn("13910010001", next);
        assertFalse(UserUtils.getUserId(login).isEmpty());
        assertFalse(UserUtils.getToken(login).isEmpty());
        assertEquals("13910010001", UserUtils.getUserInfo(login).getPhoneNo());

        // A successful login starts a new main screen.
        next = nextStarted();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        home.findViewById(R.id.i_service).performClick();
        home.findViewById(R.id.i_user).performClick();
        // The me tab shows the phone masked, keeping the first three and last four digits:
        // 13910010001 becomes 139****0001.
        waitFor("the me tab", () -> texts(home).contains("139****0001"));
        // Now that the user is logged in, the me tab starts no login screen.
        assertNull(nextStarted());
    }

    @Test
    public void refusesWrongPhoneEmptyOrWrongCodeAndUntickedAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_username);
        EditText code = login.findViewById(R.id.et_sms);
        // Seven digits are refused with a toast before any request, so the server holds no code
        // for that number.
        phone.setText("1391001");
        login.findViewById(R.id.tv_getCode).performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1391001"));

        phone.setText("13910010002");
        login.findViewById(R.id.tv_getCode).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode("13910010002") != null);
        // The login button stays disabled while no code has been typed.
        assertFalse(login.findViewById(R.id.btn_login_sms).isEnabled());

        String issued = server.lastSmsCode("13910010002");
        code.setText(issued);
        login.findViewById(R.id.btn_login_sms).performClick();
        // The right code is refused with a toast while the agreement is unticked.
        assertEquals("请同意服务协议方可登录", ShadowToast.getTextOfLatestToast());

        ((ProtocalView) login.findViewById(R.id.protocalView)).getChildAt(0).performClick();
        // Picks a code that cannot be the issued one: if the server issued 000000 the test types
        // 111111, otherwise it types 000000.
        code.setText(issued.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login_sms).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The wrong code leaves the screen open and saves no user id.
        assertTrue(UserUtils.getUserId(login).isEmpty());
    }

    @Test
    public void logsInWithPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = login.findViewById(R.id.et_password);
        assertTrue(password.isShown() && login.findViewById(R.id.btn_login).isShown());
        ((EditText) login.findViewById(R.id.et_username)).setText("13800138000");
        ((ProtocalView) login.findViewById(R.id.protocalView)).getChildAt(0).performClick();
        // A wrong password is refused with a toast and the screen stays open; the right one below
        // finishes it and saves the user info.
        password.setText("park2025");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        password.setText("park2024");
        login.findViewById(R.id.btn_login).performClick();
        waitFor("the login", login::isFinishing);
        assertEquals("13800138000", UserUtils.getUserInfo(login).getPhoneNo());
    }

    /** Logs the phone in through LoginActivity with the code the server issued; returns the finished screen. */
    public static LoginActivity logIn(String phone, Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        login.findViewById(R.id.tv_getCode).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_sms)).setText(server.lastSmsCode(phone));
        ((ProtocalView) login.findViewById(R.id.protocalView)).getChildAt(0).performClick();
        // Child 0 of the ProtocalView is the agreement box; unticked, the login is refused, as the
        // second test shows.
        login.findViewById(R.id.btn_login_sms).performClick();
        // Finishing is the only sign of success checked here; the caller reads the saved user and
        // the started main screen afterwards.
        waitFor("the login", login::isFinishing);
        return login;
    }
}
