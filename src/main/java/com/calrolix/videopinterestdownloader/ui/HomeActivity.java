/*
 * Main screen that places PinterestFragment in its container on a fresh start, shows a banner ad
 * and a rating dialog, and sets up Firebase analytics, remote config and the instance-id token.
 * Remote config gets local defaults from ConfigMap before an asynchronous fetch whose result goes
 * to RemoteConfigFetchListener. The options menu opens feedback mail, store rating, sharing, the
 * guide, a problem report with device details, Pinterest and the privacy page. Back sends the user
 * to the launcher instead of closing the screen, and the ad's lifecycle is forwarded from the
 * matching callbacks.
 */
package com.calrolix.videopinterestdownloader.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdSize;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.calrolix.videopinterestdownloader.R;

import es.dmoral.toasty.Toasty;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.download.ui.PinterestFragment;
import app.listeners.ConfigMap;
import app.listeners.RemoteConfigFetchListener;
import app.listeners.TokenSuccessListener;

import java.lang.reflect.Field;
import java.util.HashMap;

public class HomeActivity extends AppCompatActivity {

    public AdManager adManager = new AdManager();
    /**
     * Opened when the activity object is built and committed at most once, in onCreate, and only
     * when there is no saved state.
     */
    public final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    public Fragment currentFragment;
    public Toolbar toolbar;
    public HashMap<String, Object> configDefaults;
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a duplicate; in that case currentFragment stays null.
        if (savedInstanceState == null) {
            currentFragment = new PinterestFragment();
            fragmentTransaction.add(R.id.container, currentFragment);
            fragmentTransaction.commit();
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
        LinearLayout linearLayout = findViewById(R.id.ads_main);
        adManager.load(this, AdSize.h, AdConfig.bannerToken, linearLayout);
        // Configure and show the rating dialog
        f.f.a.a ratingDialog = new f.f.a.a(this, null);
        ratingDialog.i = 3;
        ratingDialog.j = 7;
        ratingDialog.q = R.color.colorDialogBox;
        ratingDialog.f = ContextCompat.getDrawable(this, R.drawable.love);
        ratingDialog.g = true;
        ratingDialog.k = ratingDialog.e.getString(R.string.rating_dialog_custom_title);
        ratingDialog.r = R.color.black;
        ratingDialog.l = ratingDialog.e.getString(R.string.rating_dialog_custom_message);
        ratingDialog.s = R.color.black;
        ratingDialog.t = R.color.colorPrimaryDark;
        ratingDialog.show();
        // Called only for its side effect; the returned instance is not kept.
        FirebaseAnalytics.getInstance(this);
        configDefaults = new ConfigMap(this);
        // Defaults are set first so getString returns a usable value before any fetch finishes.
        remoteConfig.setDefaults(configDefaults);
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build());
        remoteConfig.fetch().addOnCompleteListener(new RemoteConfigFetchListener(this));
        // fetch() only downloads and does not activate, so this read gives the default or an
        // earlier activated value, never the result of the fetch just started.
        String s = remoteConfig.getString("App_Id");
        Log.d("TAG", "Default value: " + s);
        FirebaseApp.initializeApp(this);
        // The activity-scoped overload drops the listener when the activity stops, so a late token
        // cannot reach a stopped screen.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new TokenSuccessListener(this));
    }

    @Override
    public void onBackPressed() {
        // super is not called: the launcher is brought forward and this activity stays in the back
        // stack instead of finishing.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_items, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try {
            // Reflection sets the menu's private icon flag so overflow items show their icons; if
            // the menu class lacks the field, the stack trace is printed and the menu is prepared
            // without icons.
            @SuppressLint("PrivateApi") Field f = menu.getClass().getDeclaredField("mOptionalIconsVisible");
            f.setAccessible(true);
            f.setBoolean(menu, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true; any other id falls through to super.
        switch (item.getItemId()) {
            case R.id.nav_feedback: {
                try {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    email.putExtra(Intent.EXTRA_SUBJECT, "Video Downloader For Pinterest Feedback");
                    email.putExtra(Intent.EXTRA_TEXT, "\n\n type here...");
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toasty.d(this, "There are no email clients installed.", Toast.LENGTH_SHORT);
                    toast.show();
                }
                return true;
            }
            case R.id.nav_rate:
                try {
                    // The market: scheme opens a store app if one is installed; otherwise
                    // ActivityNotFoundException triggers the web store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;
            case R.id.nav_share:
                try {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    // The appended store link is a fixed address rather than one built from
                    // getPackageName().
                    String share = getString(R.string.share_msg)
                            + " \n\nApp link : \nhttps://play.google.com/store/apps/details?id=com.example.videodownloader\n\n";
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Downloader");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case R.id.nav_how:
                startActivity(new Intent(HomeActivity.this, GuideActivity.class));
                overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_fade_enter,
                        com.blogspot.atifsoftwares.animatoolib.R.anim.animate_fade_exit);
                return true;

            case R.id.nav_notworking:
                try {
                    String releaseVersion = android.os.Build.VERSION.SDK_INT + "";
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    String deviceName;
                    // Avoids repeating the brand: manufacturer "Google" and model "Pixel 5" give
                    // "Pixel 5"; manufacturer "samsung" and model "SM-G991B" give "Samsung
                    // SM-G991B", with the model left as it is.
                    if (model.startsWith(manufacturer)) {
                        deviceName = capitalizeWords(model);
                    } else {
                        deviceName = capitalizeWords(manufacturer) + " " + model;
                    }
                    // ACTION_SENDTO with a mailto URI restricts handlers to email apps, and the
                    // address is prefilled.
                    Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@mail.example", null));
                    i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " 1.5");
                    i.putExtra(Intent.EXTRA_TEXT, " Device :" + deviceName +
                            "\n System Version:" + releaseVersion + "\n\nExplain the issue:\n");
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast toast = Toasty.d(this, "App not installed.", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

                return true;

            case R.id.nav_pin:
                try {
                    // Tries the pinterest: scheme for the app first; any exception falls back to
                    // the website in a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("pinterest://www.pinterest.com/"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pinterest.com/"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                return true;

            case R.id.nav_privacy:
                // No catch here, unlike the other entries.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/video-downloader"));
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace and leaves every other
     * character unchanged, so nothing is lower-cased. A null or empty input comes back as it is.
     * The flag survives non-letters: "xiaomi 12t pro" becomes "Xiaomi 12T Pro" because '1' and '2'
     * don't clear it and 't' is the first letter after the space.
     */
    public final String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    @Override
    public void onDestroy() {
        // Destroys the ad before super.onDestroy, while the activity is still alive.
        adManager.lifecycle.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adManager.lifecycle.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.lifecycle.resume();
    }
}
