/*
 * Checks the main screen's update flow against versions published on the server. A newer version
 * shows a dialog with its name and notes. The immediate-update button queues a download through
 * DownloadManager, and the download-complete broadcast leads to an install intent. A forced
 * version keeps its dialog open against back, and an older one shows no dialog. The @After step
 * republishes version 1, so no update is waiting when the next test starts.
 */
package com.pelnetro.linksyctc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.pelnetro.linksyctc.JobTest;
import com.pelnetro.linksyctc.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

/** The main screen asks the server for the latest version and offers the update. */
public class UpdateCheckTest extends JobTest {

    @After
    public void unpublish() {
        server.publishVersion(1, "1.0", "", false);
    }

    @Test
    public void newerVersionShowsNotesDownloadsAndInstalls() {
        server.publishVersion(2, "2.0", "修复已知问题", false);
        // Both storage permissions are granted before the screen starts; the forced-update test,
        // which never downloads, grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        Dialog dialog = updateDialog();
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.contains("最新版本：2.0") && shown.contains("修复已知问题"));

        // Points the public external storage directory at the external storage root before the
        // download is requested.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        dialog.findViewById(R.id.tv_update_immediately).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        // The request targets the published file under the server's URL: server.url() followed by
        // download/app.apk.
        assertEquals(server.url() + "download/app.apk", shadowOf(shadow.getRequest(0)).getUri().toString());
        assertFalse(dialog.isShowing());

        // Request 0 is marked successful and its id, 0L, is broadcast as complete; idle lets the
        // receivers run before the install intent is read.
        shadowOf(shadow.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent opens the apk through the app's file provider authority, with the
        // package-archive type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.pelnetro.linksyctc.provider", install.getData().getAuthority());
        // The manifest's download receiver answers the same broadcast.
        assertEquals("com.pelnetro.linksyctc.provider", nextStarted().getData().getAuthority());
    }

    @Test
    public void removedDownloadInstallsNothing() {
        server.publishVersion(2, "2.0", "修复已知问题", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        updateDialog().findViewById(R.id.tv_update_immediately).performClick();
        ((DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE)).remove(0);
        // Download 0 was removed before this completion broadcast, so there is nothing to install
        // and no activity is started.
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void forcedUpdateStaysAndOlderVersionShowsNothing() {
        server.publishVersion(3, "3.0", "必须更新", true);
        Robolectric.buildActivity(NewMainActivity.class).setup();
        Dialog dialog = updateDialog();
        // A forced update hides tv_update_force, and a full back press, down then up, leaves the
        // dialog showing.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_force).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        server.publishVersion(1, "1.0", "旧版本", false);
        // Clears the remembered dialogs so the forced dialog above cannot fail the null check
        // below.
        ShadowDialog.reset();
        Robolectric.buildActivity(NewMainActivity.class).setup();
        // Waits 1.5 seconds of real time, now plus 1500 ms, for the version answer to arrive, then
        // expects no dialog for version 1.
        long answered = System.currentTimeMillis() + 1500;
        waitFor("the answer", () -> System.currentTimeMillis() > answered);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static Dialog updateDialog() {
        // Waits until the latest dialog holds the update message view, so an earlier dialog of
        // another kind is not taken for the update dialog.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Update dialog: " + texts(dialog.getWindow().getDecorView()));
        return dialog;
    }
}
