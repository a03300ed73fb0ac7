// Stand-in for Play Core's AppUpdateManager: answers "no update available" (1) unless a test sets availability (2 available, 3 in progress).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {
    public static int availability = 1;
    private final Context context;

    AppUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * Answers from the static availability field, whereas Play Core asks the Play Store for update
     * information.
     */
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        int a = availability;
        boolean update = a == 2 || a == 3;
        return new Task<>(new AppUpdateInfo(a, update ? PendingIntent.getActivity(context, 0, storePage(context), PendingIntent.FLAG_IMMUTABLE) : null));
    }

    public void b(AppUpdateInfo info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        activity.startActivityForResult(storePage(activity), requestCode);
    }

    private static Intent storePage(Context c) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + c.getPackageName()));
    }
}
