/*
 * Covers HomeActivity's opening state, its Firebase Remote Config fetch into AdConfig, its menu
 * intents and their fallbacks, the not-working mail's device line, and capitalizeWords. The
 * remoteconfig.file system property names a properties file for the fetch; without it the fetch
 * fails and the defaults stay. AdConfig's fields and FirebaseRemoteConfig's instance are static,
 * so save and restore snapshot every public AdConfig field and clear the cached instance. That
 * keeps fetched values from one test out of the next.
 */
package com.calrolix.videopinterestdownloader.ui;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import app.ads.AdConfig;
import app.download.ui.PinterestFragment;
import com.calrolix.videopinterestdownloader.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Keys in the same order as adConfig()'s array, so index i pairs a key with the field it sets.
     */
    static final String[] KEYS = {"App_Id", "Pub_Id", "Banner_Token", "Banner_Token1", "Banner_Token2", "Interstitial_Token", "Interstitial_Token1"};
    final Map<Field, Object> saved = new HashMap<>();
    HomeActivity home;

    @Before
    public void save() throws Exception {
        System.clearProperty("remoteconfig.file");
        // getFields returns every public field, and all of AdConfig's are static, so get(null)
        // reads them.
        for (var f : AdConfig.class.getFields()) saved.put(f, f.get(null));
    }

    @After
    public void restore() throws Exception {
        System.clearProperty("remoteconfig.file");
        for (var e : saved.entrySet()) e.getKey().set(null, e.getValue());
        var f = FirebaseRemoteConfig.class.getDeclaredField("instance");
        f.setAccessible(true);
        // Nulling the private singleton means the next test builds a fresh config instead of
        // reusing one holding fetched values.
        f.set(null, null);
    }

    void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idles so the asynchronous fetch and activation finish before the assertions.
        ShadowLooper.idleMainLooper();
    }

    // in KEYS order
    static String[] adConfig() {
        return new String[] {AdConfig.appId, AdConfig.pubId, AdConfig.bannerToken, AdConfig.bannerToken1, AdConfig.bannerToken2, AdConfig.interstitialToken, AdConfig.interstitialToken1};
    }

    @Test
    public void opensWithTitleFragmentBannerDefaultsAndToken() {
        var before = adConfig();
        open();
        assertEquals(home.getString(R.string.app_name), home.toolbar.getTitle());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PinterestFragment);
        assertEquals(AdConfig.bannerToken, home.adManager.lifecycle.adUnitId);
        // no values file: the fetch fails and the defaults stay
        assertArrayEquals(before, adConfig());
        // Remote config's defaults are AdConfig's current values, so each key reads back the field
        // it would overwrite.
        for (int i = 0; i < KEYS.length; i++) assertEquals(before[i], home.remoteConfig.getString(KEYS[i]));
        var token = home.getSharedPreferences("firebase_iid", 0).getString("token", null);
        // The first newToken log must carry the token stored in firebase_iid preferences.
        assertEquals(token, ShadowLog.getLogsForTag("newToken").get(0).msg);
    }

    @Test
    public void fetchedValuesActivateIntoAdConfig() throws Exception {
        var f = File.createTempFile("rcf", ".properties");
        f.deleteOnExit();
        var b = new StringBuilder();
        // Each key gets v plus its own name, for example App_Id=vApp_Id, so a value landing in the
        // wrong field is caught.
        for (var k : KEYS) b.append(k).append("=v").append(k).append('\n');
        Files.writeString(f.toPath(), b);
        System.setProperty("remoteconfig.file", f.getPath());
        open();
        var now = adConfig();
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals("v" + KEYS[i], now[i]);
            assertEquals(now[i], home.remoteConfig.getString(KEYS[i]));
        }
    }

    Intent click(int id) {
        shadowOf(home).clickMenuItem(id);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Asserts the intent is a chooser and returns the intent it offers.
     */
    static Intent inner(Intent chooser) {
        assertEquals(ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(EXTRA_INTENT);
    }

    @Test
    public void menuItemsStartTheirIntentsAndBackGoesHome() {
        open();
        var mail = inner(click(R.id.nav_feedback));
        assertEquals(ACTION_SEND + " message/rfc822", mail.getAction() + " " + mail.getType());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(EXTRA_EMAIL));
        // With activity checks off, the market link starts without any fallback.
        assertEquals("market://details?id=" + home.getPackageName(), click(R.id.nav_rate).getDataString());
        var share = inner(click(R.id.nav_share));
        assertEquals(ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertTrue(share.getStringExtra(EXTRA_TEXT).startsWith(home.getString(R.string.share_msg)));
        assertEquals("pinterest://www.pinterest.com/", click(R.id.nav_pin).getDataString());
        assertEquals("https://privacy.example/video-downloader", click(R.id.nav_privacy).getDataString());
        // Back does not finish the activity; it starts the home intent and sends the app to the
        // background.
        home.onBackPressed();
        var back = shadowOf(home).getNextStartedActivity();
        assertEquals(ACTION_MAIN, back.getAction());
        assertTrue(back.hasCategory(CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    @Test
    public void withoutStoreOrPinAppTheSitesOpen() {
        open();
        // With checks on, startActivity throws when nothing resolves. Only the two https links get
        // a resolver, so rate and pin fall back to them.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String play = "https://play.google.com/store/apps/details?id=" + home.getPackageName(), pin = "https://www.pinterest.com/";
        for (var u : new String[] {play, pin}) shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(ACTION_VIEW, Uri.parse(u)), new ResolveInfo());
        assertEquals(play, click(R.id.nav_rate).getDataString());
        assertEquals(pin, click(R.id.nav_pin).getDataString());
        // and no mail app
        assertNull(click(R.id.nav_feedback));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        assertNull(click(R.id.nav_notworking));
        assertEquals("App not installed.", ShadowToast.getTextOfLatestToast());
    }

    void assertDevice(String name) {
        var m = inner(click(R.id.nav_notworking));
        assertEquals(ACTION_SENDTO + " mailto:support@mail.example", m.getAction() + " " + m.getScheme() + ":" + m.getData().getSchemeSpecificPart());
        // System Version is the SDK level Robolectric reports, here 35.
        assertEquals(" Device :" + name + "\n System Version:35\n\nExplain the issue:\n", m.getStringExtra(EXTRA_TEXT));
    }

    @Test
    public void notWorkingMailNamesTheDevice() {
        open();
        ShadowBuild.setManufacturer("one plus");
        ShadowBuild.setModel("a6 pro");
        // When the model does not start with the manufacturer, the capitalized manufacturer is
        // prepended to the raw model.
        assertDevice("One Plus a6 pro");
        ShadowBuild.setModel("one plus 7t");
        // When the model already starts with the manufacturer, only the capitalized model is used,
        // so one plus 7t gives One Plus 7T.
        assertDevice("One Plus 7T");
    }

    @Test
    public void capitalizeWordsUppercasesEachWordsFirstLetter() {
        // Built without setup, since capitalizeWords needs no created activity.
        var h = Robolectric.buildActivity(HomeActivity.class).get();
        // Within each whitespace-separated word the first letter is uppercased, even after a
        // digit, and the rest is kept. Hyphens do not split words, and null and empty come back
        // unchanged.
        assertEquals("1Plus One", h.capitalizeWords("1plus one"));
        assertEquals("IPHONE  Mini\tX-y", h.capitalizeWords("iPHONE  mini\tx-y"));
        assertNull(h.capitalizeWords(null));
        assertEquals("", h.capitalizeWords(""));
    }
}
