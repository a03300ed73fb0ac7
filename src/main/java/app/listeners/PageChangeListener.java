/*
 * Keeps the bottom navigation of DownloadActivity in step with its view pager. Each time a page is
 * selected, the item recorded in activity.navMenuItem is unchecked. Then the menu item at the same
 * index is checked and recorded, so the next call knows which item to clear.
 */
package app.listeners;

import android.util.Log;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.videopinterestdownloader.ui.DownloadActivity;

public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final DownloadActivity activity;

    public PageChangeListener(DownloadActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; only the final page selection updates the menu.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        MenuItem navMenuItem = activity.navMenuItem;
        // When no item has been recorded yet, the code assumes item 0 is the checked one and
        // unchecks it.
        if (navMenuItem != null) {
            navMenuItem.setChecked(false);
        } else {
            activity.bottomNavigation.getMenu().getItem(0).setChecked(false);
        }

        Log.d("page", "onPageSelected: " + position);
        // position is used directly as a menu index, so the pager must not have more pages than
        // the menu has items.
        activity.bottomNavigation.getMenu().getItem(position).setChecked(true);
        activity.navMenuItem = activity.bottomNavigation.getMenu().getItem(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
