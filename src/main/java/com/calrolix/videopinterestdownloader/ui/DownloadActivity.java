/*
 * Shows saved items in a pager whose pages come from ItemListBase, paired with a bottom navigation
 * bar and a back button, and a banner ad under the content. Paging, navigation and back clicks are
 * handled by separate listener objects that each receive this activity rather than single views.
 * The ad is created with the activity, loaded in onCreate, and its pause, resume and destroy are
 * forwarded from the matching lifecycle callbacks.
 */
package com.calrolix.videopinterestdownloader.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.blogspot.atifsoftwares.animatoolib.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.AdConfig;
import app.ads.AdManager;
import app.gallery.ItemListBase;
import app.listeners.BackClickListener;
import app.listeners.NavigationListener;
import app.listeners.PageChangeListener;

public class DownloadActivity extends AppCompatActivity {
    /**
     * Built with the activity so the lifecycle callbacks below always have an instance to forward
     * to, even before onCreate loads the banner.
     */
    public AdManager adManager = new AdManager();
    public ImageView backButton;

    public BottomNavigationView bottomNavigation;
    public ViewPager viewPager;
    public MenuItem navMenuItem;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // super finishes the activity first, so the slide-down transition set afterwards replaces
        // the default exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.animate_slide_down_enter, R.anim.animate_slide_down_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calrolix.videopinterestdownloader.R.layout.activity_download);
        backButton = findViewById(com.calrolix.videopinterestdownloader.R.id.img_back);
        bottomNavigation = findViewById(com.calrolix.videopinterestdownloader.R.id.navigation);
        viewPager = findViewById(com.calrolix.videopinterestdownloader.R.id.viewpager);
        // The adapter must be attached before setCurrentItem, otherwise page 0 has no content to
        // select.
        viewPager.setAdapter(new ItemListBase(getSupportFragmentManager(), 1));
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        bottomNavigation.setOnNavigationItemSelectedListener(new NavigationListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        toolbar = findViewById(com.calrolix.videopinterestdownloader.R.id.toolbar);
        setSupportActionBar(toolbar);
        LinearLayout linearLayout = findViewById(com.calrolix.videopinterestdownloader.R.id.ads_download);
        // Runs after setContentView so the ads_download container exists to receive the banner.
        adManager.load(this, AdSize.j, AdConfig.bannerToken1, linearLayout);
    }

    @Override
    public void onDestroy() {
        // The ad is torn down before super.onDestroy, while the activity is still valid.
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
        // Resume follows super and pause precedes it, so the ad is only active while the activity
        // is.
        adManager.lifecycle.resume();
    }
}
