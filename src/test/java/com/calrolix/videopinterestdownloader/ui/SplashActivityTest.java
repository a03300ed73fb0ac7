/*
 * Drives SplashActivity under Robolectric through its permission, connectivity and update paths.
 * Each test launches the activity and then plays the user's part on Dexter's permission screen, in
 * dialogs or in settings. It advances the main looper after each step and checks what the splash
 * starts next. Shadow start queues are consumed as they are read, so the helpers read them in a
 * fixed order, and reset clears state that static fields keep between tests.
 */
package com.calrolix.videopinterestdownloader.ui;

import static android.Manifest.permission.*;
import static android.content.DialogInterface.*;
import static android.net.ConnectivityManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import androidx.appcompat.app.AlertDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Both fields are static and would carry over, so an unanswered Dexter request or a raised
     * update availability would leak into the next test.
     */
    @After
    public void reset() throws Exception {
        AppUpdateManager.availability = 1;
        var f = Dexter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Runs main-looper tasks due within one simulated second, so any posted callbacks have run.
     */
    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static SplashActivity launch() {
        var s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        return s;
    }

    // the user answers Dexter's screen; returns what the splash starts next
    static Intent answer(SplashActivity s, boolean allow) {
        // The splash's first queued start must be Dexter's screen; reading it removes it, so the
        // last read sees only later starts.
        var d = Robolectric.buildActivity(DexterActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        var r = shadowOf(d).getLastRequestedPermission();
        assertArrayEquals(new String[] {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, r.requestedPermissions);
        shadowOf(d).clearNextStartedActivities();
        // Granting in the shadow application keeps later permission checks in line with the result
        // passed below.
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        // 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED.
        int v = allow ? 0 : -1;
        d.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[] {v, v});
        idle();
        return shadowOf(s).getNextStartedActivity();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        idle();
    }

    static void assertHome(Intent i) {
        assertEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void grantedOpensHome() {
        var s = launch();
        assertHome(answer(s, true));
        assertTrue(s.isFinishing());
    }

    @Test
    public void offlineShowsNoInternetUntilRetryFindsWifi() {
        var cm = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity"));
        // With no mobile network info, the splash sees no connection.
        cm.setNetworkInfo(TYPE_MOBILE, null);
        var s = launch();
        assertNull(answer(s, true));
        var d = dialog();
        assertEquals("No Internet", shadowOf(d).getTitle());
        click(d, BUTTON_POSITIVE);
        // A retry while still offline shows a fresh dialog.
        assertNotSame(d, dialog());
        assertTrue(dialog().isShowing());
        cm.setNetworkInfo(TYPE_WIFI, ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, TYPE_WIFI, 0, true, true));
        click(dialog(), BUTTON_POSITIVE);
        assertHome(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void deniedOffersSettingsThenAsksAgainOrCancels() {
        var s = launch();
        assertNull(answer(s, false));
        click(dialog(), BUTTON_POSITIVE);
        var r = shadowOf(s).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS package:" + s.getPackageName(), r.intent.getAction() + " " + r.intent.getDataString());
        assertEquals(101, r.requestCode);
        // startActivityForResult also queued the settings intent; clearing it lets answer find
        // Dexter's screen first.
        shadowOf(s).clearNextStartedActivities();
        // Result 0 is RESULT_CANCELED, after which the splash asks again.
        shadowOf(s).receiveResult(r.intent, 0, null);
        idle();
        assertNull(answer(s, false));
        var d = dialog();
        click(d, BUTTON_NEGATIVE);
        assertFalse(d.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void secondLaunchDuringRequestToastsError() {
        // The first request stays unanswered, so the second launch toasts the splash's error text.
        launch();
        launch();
        assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateAvailableStartsUpdateFlow() {
        AppUpdateManager.availability = 2;
        var s = launch();
        var r = shadowOf(s).getNextStartedActivityForResult();
        assertEquals("market://details?id=" + s.getPackageName(), r.intent.getDataString());
        assertEquals(101, r.requestCode);
        // Consumes the store intent, which startActivityForResult also queued; the null after it
        // shows that no permission screen opened.
        shadowOf(s).getNextStartedActivity();
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
