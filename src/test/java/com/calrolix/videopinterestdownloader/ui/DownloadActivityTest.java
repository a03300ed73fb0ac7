/*
 * Checks that DownloadActivity's single-page pager holds VideosFragment and that bottom navigation
 * and page changes keep the selection in step. It also checks that the banner uses
 * AdConfig.bannerToken1 inside ads_download, and that the back arrow finishes the activity.
 */
package com.calrolix.videopinterestdownloader.ui;

import static app.download.ui.VideosFragmentTest.open;
import static org.junit.Assert.*;

import android.view.MenuItem;
import app.ads.AdConfig;
import app.download.ui.VideosFragment;
import app.listeners.*;
import com.calrolix.videopinterestdownloader.R;
import host.MediaStoreProvider;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    @Before
    public void media() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Test
    public void pagerAndNavigationInStep() {
        DownloadActivity a = open();
        assertEquals(1, a.viewPager.getAdapter().getCount());
        assertTrue(a.getSupportFragmentManager().getFragments().get(0) instanceof VideosFragment);
        a.findViewById(R.id.nav_downloads).performClick();
        assertEquals(R.id.nav_downloads, a.bottomNavigation.getSelectedItemId());
        // one page: a page change never fires, so the activity's listeners are called as the views would
        MenuItem m = a.bottomNavigation.getMenu().getItem(0);
        // The listener returns true to accept the selection and leaves the pager on page 0.
        assertTrue(new NavigationListener(a).onNavigationItemSelected(m));
        assertEquals(0, a.viewPager.getCurrentItem());
        new PageChangeListener(a).onPageSelected(0);
        // Selecting page 0 stores the first menu item in navMenuItem and marks it checked.
        assertSame(m, a.navMenuItem);
        assertTrue(m.isChecked());
        assertEquals(AdConfig.bannerToken1, a.adManager.lifecycle.adUnitId);
        assertSame(a.findViewById(R.id.ads_download), a.adManager.lifecycle.getParent());
    }

    @Test
    public void backArrowFinishes() {
        DownloadActivity a = open();
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }
}
