// Stand-in for Firebase Analytics: an instance that collects nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context c) {
        return new FirebaseAnalytics();
    }
}
