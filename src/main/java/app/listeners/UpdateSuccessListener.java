/*
 * Success callback that receives an AppUpdateInfo. Only when o() returns 3 does it call
 * reviewManager.b, with the same arguments that UpdateOptionalListener uses. Any other value does
 * nothing. A SendIntentException is only printed, with no fallback to requestStoragePermissions.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.calrolix.videopinterestdownloader.ui.SplashActivity;

public final class UpdateSuccessListener implements f.c.b.e.a.h.b {
    public final SplashActivity activity;

    @Override
    public final void b(Object obj) {
        SplashActivity splashActivity = this.activity;
        AppUpdateInfo update = (AppUpdateInfo) obj;
        if (update.o() == 3) {
            try {
                splashActivity.reviewManager.b(update, 1, splashActivity, 101);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateSuccessListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
