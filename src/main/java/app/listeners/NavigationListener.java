/*
 * Connects the bottom navigation of DownloadActivity to its view pager. The index of the tapped
 * item within the menu becomes the pager page, so the order of the menu items must match the order
 * of the pages.
 */
package app.listeners;

import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrolix.videopinterestdownloader.ui.DownloadActivity;

/**
 * Shows the pager page of the selected bottom navigation item.
 */
public class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final DownloadActivity activity;

    public NavigationListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = activity.bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Items are matched by identity; for example, tapping the third item gives index 2 and
            // shows page 2. If nothing matches, the pager stays where it is, but returning true
            // still marks the item as selected.
            if (menu.getItem(i) == item) {
                activity.viewPager.setCurrentItem(i);
            }
        }
        return true;
    }
}
