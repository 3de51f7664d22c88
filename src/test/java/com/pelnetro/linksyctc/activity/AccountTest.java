/*
 * Each test logs in a different phone number, opens the main screen's me tab and then drives the
 * account screens as a user would. Where a change is saved, it checks what the server returns on a
 * fresh login as well as what the UI shows. Robolectric does not launch started screens, so each
 * test takes the intent with nextStarted(), builds the activity itself and hands results back with
 * receiveResult. The Gallery provider is registered under MediaStore's authority so that the image
 * picker finds one file.
 */
package com.pelnetro.linksyctc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

/** The account: profile edits from the me tab, the settings list, logout and deleting the account. */
public class AccountTest extends JobTest {

    @Test
    public void editsNicknameCitySexAndAvatar() throws IOException {
        // A distinct number per test keeps the accounts on the shared server apart.
        NewMainActivity main = loggedInMain("13910010011");
        main.findViewById(R.id.iv_right).performClick();
        ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class, nextStarted()).setup().get();
        // The phone number is shown masked, keeping its first three and last four digits.
        assertTrue(texts(manage).contains("139****0011"));

        // The new nickname appears on both the manage screen and the me tab in main, so the change
        // reaches screens other than the one that made it.
        alter(manage, R.id.ll_nickname, "停车达人");
        assertTrue(texts(manage).contains("停车达人"));
        assertTrue(texts(main).contains("停车达人"));
        alter(manage, R.id.ll_city, "杭州市");

        manage.findViewById(R.id.ll_sex).performClick();
        ListView sexes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the second entry of the sex dialog; the server check below expects this to be
        // stored as 2.
        sexes.performItemClick(sexes.getAdapter().getView(1, null, sexes), 1, 1);
        waitFor("the sex saved", () -> texts(manage).contains("女"));

        // A real file in the cache dir, holding only the PNG signature bytes, for the picker to
        // list and the upload to send.
        File picked = new File(manage.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // Static so the provider, which Robolectric instantiates itself, can read the path.
        Gallery.pictures = picked.getPath();
        // Registers Gallery under the MediaStore authority, so the picker's MediaStore queries
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        manage.findViewById(R.id.iv_img).performClick();
        // The avatar tap starts the picker for a result; the intent is kept so the result can be
        // paired with that request later.
        Intent pick = nextStarted();
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, pick).setup().get();
        ((RecyclerView) picker.findViewById(R.id.rv_images)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        // Results do not pass between separately built activities, so the picker's result code and
        // intent are handed to the manage screen by hand.
        shadowOf(manage).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The head URL becomes a server img/ path only once the upload and the profile update have
        // both completed.
        waitFor("the avatar saved", () -> UserUtils.getUserInfo(manage).getHeadUrl().startsWith(server.url() + "img/"));

        // Logging in again reloads the profile from the server, so these checks show the edits
        // were saved there and not just locally.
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
        // waitFor has no negative form, so the condition also ends after 1.5 s; the test then
        // checks that the screen stayed open.
        long answered = System.currentTimeMillis() + 1500;
        waitFor("the answer", () -> alter.isFinishing() || System.currentTimeMillis() > answered);
        assertFalse(alter.isFinishing());
        // The stored display name is still the masked phone, so nothing was saved.
        assertEquals("139****0012", UserUtils.getUserInfo(alter).getDisplayName());
    }

    @Test
    public void settingsClearCacheSwitchLogout() throws IOException {
        NewMainActivity main = loggedInMain("13910010013");
        main.findViewById(R.id.tv_system_set).performClick();
        SettingListActivity settings = Robolectric.buildActivity(SettingListActivity.class, nextStarted()).setup().get();
        assertTrue(texts(settings).contains("v1.0"));
        settings.findViewById(R.id.tv_hotline).performClick();
        // The hotline first asks for confirmation in a dialog; tv_sure confirms it, and only then
        // is the tel: intent started.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("tel:400-800-1234", nextStarted().getData().toString());
        settings.findViewById(R.id.tv_user_policy).performClick();
        assertTrue(nextStarted().getStringExtra("html_string").startsWith("https://"));
        // A 300 KB file makes sure there is cache to clear; afterwards the directory must be empty
        // and the shown size zero.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "big.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        settings.findViewById(R.id.ll_clear_data).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(0, settings.getCacheDir().listFiles().length);
        assertTrue(texts(settings).contains("0.0 M"));

        settings.findViewById(R.id.sb_ios).performClick();
        // One click turns the switch on, and the new state is stored straight away.
        assertTrue(UserUtils.getSwitchState(settings));

        settings.findViewById(R.id.btn_logout).performClick();
        waitFor("logout", settings::isFinishing);
        assertTrue(UserUtils.getToken(settings).isEmpty());
        // Logout also finishes the main screen and removes the masked phone from its me tab.
        assertTrue(main.isFinishing());
        assertFalse(texts(main).contains("139****0013"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A fresh main screen with no session sends the service tab to login, which shows the
        // cleared token is what the app reads.
        NewMainActivity again = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        again.findViewById(R.id.i_service).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deleteAccountNeedsTheNoticeThenClearsTheSession() {
        loggedInMain("13910010014");
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        delete.findViewById(R.id.btn_submit).performClick();
        // Submitting before the notice is ticked only shows a toast and opens no dialog.
        assertEquals("请勾选重要提醒确认您已阅读并同意《重要提醒》", ShadowToast.getTextOfLatestToast());
        // Once the notice is ticked, submit opens a confirm dialog; confirming finishes the screen
        // and clears the stored user id and token synchronously.
        delete.findViewById(R.id.noticeView).performClick();
        delete.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_sure).performClick();
        assertTrue(delete.isFinishing());
        assertTrue(UserUtils.getUserId(delete).isEmpty());
        assertTrue(UserUtils.getToken(delete).isEmpty());
    }

    /** The device's pictures as MediaStore lists them: one picture at the given path. */
    public static class Gallery extends ContentProvider {
        /**
         * Package-private and static, set by the test before any query arrives; if it were still
         * null, new File would throw.
         */
        static String pictures;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns this one row whatever its uri or selection. The row has four
            // values in a fixed order (path, size, name, MIME type), so MatrixCursor accepts it
            // only for a projection of exactly four columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            File file = new File(pictures);
            cursor.addRow(new Object[]{file.getPath(), file.length(), file.getName(), "image/png"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * LoginTest.logIn leaves a started intent for the main screen behind, and the next line
     * consumes it.
     */
    private NewMainActivity loggedInMain(String phone) {
        LoginTest.logIn(phone, null);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, nextStarted()).setup().get();
        main.findViewById(R.id.i_user).performClick();
        // The me tab shows the masked prefix once the profile has loaded, for example "139****"
        // for 13910010011, so waiting for it makes sure that request finished.
        waitFor("the me tab", () -> texts(main).contains(phone.substring(0, 3) + "****"));
        return main;
    }

    private void alter(ManageAccountActivity manage, int row, String value) {
        manage.findViewById(row).performClick();
        // Every editable row opens the same edit screen, so the started intent is what differs
        // between rows.
        UserInfoAlterActivity alter = Robolectric.buildActivity(UserInfoAlterActivity.class, nextStarted()).setup().get();
        ((EditText) alter.findViewById(R.id.et_name)).setText(value);
        alter.findViewById(R.id.btn_right).performClick();
        // emptyNicknameIsRefused shows the screen stays open when a save is refused, so waiting
        // for it to close waits for an accepted save.
        waitFor("the change saved", () -> alter.isFinishing());
    }
}
