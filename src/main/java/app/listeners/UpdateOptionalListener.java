/*
 * Success callback that receives an AppUpdateInfo. When o() returns 2 and j(...) is non-null, it
 * calls reviewManager.b with the info, 1, the activity and 101. In every other case, and when that
 * call throws a SendIntentException, it continues with requestStoragePermissions.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.calrolix.videopinterestdownloader.ui.SplashActivity;

public final class UpdateOptionalListener implements f.c.b.e.a.h.b {
    public final SplashActivity activity;

    @Override
    public final void b(Object obj) {
        SplashActivity splashActivity = this.activity;
        AppUpdateInfo update = (AppUpdateInfo) obj;
        // j is evaluated only when o() returns 2, and both conditions must hold for the b call.
        if (update.o() == 2 && update.j(f.c.b.e.a.a.c_2.c(1)) != null) {
            try {
                splashActivity.reviewManager.b(update, 1, splashActivity, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                // A SendIntentException falls back to the same step as the else branch.
                splashActivity.requestStoragePermissions();
            }
        } else {
            splashActivity.requestStoragePermissions();
        }
    }

    public UpdateOptionalListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
