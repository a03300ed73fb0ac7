/*
 * Dialog button listener that closes the dialog and then opens the system's app details screen for
 * this package. The result returns to SplashActivity under request code 101, the same number that
 * the update listeners pass.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calrolix.videopinterestdownloader.ui.SplashActivity;

public class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public OpenSettingsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        // open this app's system settings page
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package:" URI that holds this app's package name chooses which app's details page is
        // shown.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 101);
    }
}
