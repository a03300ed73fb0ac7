/*
 * Click listener that calls onBackPressed on the DownloadActivity it stores, so any view it is
 * attached to behaves like the system back button.
 */
package app.listeners;

import android.view.View;

import com.calrolix.videopinterestdownloader.ui.DownloadActivity;

public class BackClickListener implements View.OnClickListener {

    public final DownloadActivity activity;

    public BackClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
