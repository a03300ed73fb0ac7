/*
 * Receives Dexter's result for the storage request started by SplashActivity and either continues
 * startup or explains the refusal. When every requested permission is granted, it calls the
 * activity's connection check and returns. Otherwise it shows a dialog whose buttons go to the
 * app's settings or cancel through the app's own listeners.
 */
package app.video.downloader.listeners;

import androidx.appcompat.app.AlertDialog;

import com.calrolix.videopinterestdownloader.ui.SplashActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import app.listeners.CancelDialogListener;
import app.listeners.OpenSettingsListener;

/**
 * Goes on to the connection check once storage is granted; otherwise offers the app's settings.
 */
public class PermissionListener implements MultiplePermissionsListener {

    public final SplashActivity activity;

    public PermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.checkInternetConnection();
            return;
        }
        // Any denial lands here, whether or not it is permanent; the report is not examined
        // further.
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs storage permission to save and show your downloads. You can grant it in app settings.")
                .setPositiveButton("Go To Settings", new OpenSettingsListener(activity))
                .setNegativeButton("Cancel", new CancelDialogListener(activity))
                .show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing any rationale first.
        token.continuePermissionRequest();
    }
}
