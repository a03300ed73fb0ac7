/*
 * Failure callback for the update step in SplashActivity. It prints the exception's stack trace
 * and then calls requestStoragePermissions, so the permission step still happens after a failure.
 */
package app.listeners;

import com.calrolix.videopinterestdownloader.ui.SplashActivity;

public final class UpdateFailureListener implements f.c.b.e.a.h.a {
    public final SplashActivity activity;

    @Override
    public final void c(Exception exc) {
        SplashActivity splashActivity = this.activity;
        exc.printStackTrace();
        splashActivity.requestStoragePermissions();
    }

    public UpdateFailureListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
