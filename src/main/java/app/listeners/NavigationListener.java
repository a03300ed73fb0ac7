package app.listeners;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrolix.videopinterestdownloader.ui.DownloadActivity;

/**
 * Holds the activity and declares no handler method of its own.
 */
public class NavigationListener implements BottomNavigationView.b {

    public final DownloadActivity activity;

    public NavigationListener(DownloadActivity activity) {
        this.activity = activity;
    }
}
