package com.pelnetro.linksyctc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;
import com.pelnetro.linksyctc.entity.user.UserInfo;
import com.pelnetro.linksyctc.module.login.view.LoginActivity;
import com.pelnetro.linksyctc.module.login.view.LoginTest;
import com.pelnetro.linksyctc.utils.UserUtils;
import com.pelnetro.linksyctc.utils.image.activity.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The account: profile edits from the me tab, the settings list, logout and deleting the account. */
public class AccountTest extends JobTest {

    @Test
    public void editsNicknameCitySexAndAvatar() throws IOException {
        NewMainActivity main = loggedInMain("13910010011");
        main.findViewById(R.id.iv_right).performClick();
        ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class, nextStarted()).setup().get();
        assertTrue(texts(manage).contains("139****0011"));

        alter(manage, R.id.ll_nickname, "停车达人");
        assertTrue(texts(manage).contains("停车达人"));
        assertTrue(texts(main).contains("停车达人"));
        alter(manage, R.id.ll_city, "杭州市");

        manage.findViewById(R.id.ll_sex).performClick();
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        waitFor("the sex saved", () -> texts(manage).contains("女"));

        manage.findViewById(R.id.iv_img).performClick();
        Intent pick = nextStarted();
        assertEquals(ImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File picked = new File(manage.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        shadowOf(manage).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("outputList", paths));
        waitFor("the avatar saved", () -> UserUtils.getUserInfo(manage).getHeadUrl().startsWith(server.url() + "img/"));

        UserInfo onServer = UserUtils.getUserInfo(LoginTest.logIn("13910010011", null));
        assertEquals("停车达人", onServer.getDisplayName());
        assertEquals("杭州市", onServer.getFromCity());
        assertEquals(2, onServer.getSex());
        assertTrue(onServer.getHeadUrl().startsWith(server.url() + "img/"));
    }

    @Test
    public void emptyNicknameIsRefused() {
        loggedInMain("13910010012");
        UserInfoAlterActivity alter = Robolectric.buildActivity(UserInfoAlterActivity.class).setup().get();
        alter.findViewById(R.id.btn_right).performClick();
        long answered = System.currentTimeMillis() + 1500;
        waitFor("the answer", () -> alter.isFinishing() || System.currentTimeMillis() > answered);
        assertFalse(alter.isFinishing());
        assertEquals("139****0012", UserUtils.getUserInfo(alter).getDisplayName());
    }

    @Test
    public void settingsClearCacheSwitchLogout() throws IOException {
        NewMainActivity main = loggedInMain("13910010013");
        main.findViewById(R.id.tv_system_set).performClick();
        SettingListActivity settings = Robolectric.buildActivity(SettingListActivity.class, nextStarted()).setup().get();
        assertTrue(texts(settings).contains("v"));
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "big.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        settings.findViewById(R.id.ll_clear_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(0, settings.getCacheDir().listFiles().length);
        assertTrue(texts(settings).contains("0.0 M"));

        settings.findViewById(R.id.sb_ios).performClick();
        assertTrue(UserUtils.getSwitchState(settings));

        settings.findViewById(R.id.btn_logout).performClick();
        waitFor("logout", settings::isFinishing);
        assertTrue(UserUtils.getToken(settings).isEmpty());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        NewMainActivity again = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        again.findViewById(R.id.i_service).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteAccountNeedsTheNoticeThenClearsTheSession() {
        loggedInMain("13910010014");
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        delete.findViewById(R.id.btn_submit).performClick();
        assertEquals("请勾选重要提醒确认您已阅读并同意《重要提醒》", ShadowToast.getTextOfLatestToast());
        delete.findViewById(R.id.noticeView).performClick();
        delete.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        assertTrue(delete.isFinishing());
        assertTrue(UserUtils.getUserId(delete).isEmpty());
        assertTrue(UserUtils.getToken(delete).isEmpty());
    }

    private NewMainActivity loggedInMain(String phone) {
        LoginTest.logIn(phone, null);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, nextStarted()).setup().get();
        main.findViewById(R.id.i_user).performClick();
        waitFor("the me tab", () -> texts(main).contains(phone.substring(0, 3) + "****"));
        return main;
    }

    private void alter(ManageAccountActivity manage, int row, String value) {
        manage.findViewById(row).performClick();
        UserInfoAlterActivity alter = Robolectric.buildActivity(UserInfoAlterActivity.class, nextStarted()).setup().get();
        ((EditText) alter.findViewById(R.id.et_name)).setText(value);
        alter.findViewById(R.id.btn_right).performClick();
        waitFor("the change saved", () -> alter.isFinishing());
    }
}
