// Stand-in for Play Core's AppUpdateInfo: the availability and, when an update is there, the intent that starts it.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    private final int availability;
    private final PendingIntent intent;

    AppUpdateInfo(int availability, PendingIntent intent) {
        this.availability = availability;
        this.intent = intent;
    }

    public int o() {
        return availability;
    }

    public PendingIntent j(f.c.b.e.a.a.c_2 options) {
        return intent;
    }
}
