// Stand-in for Firebase's FirebaseApp: keeps the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public static Context context;

    public static void initializeApp(Context c) {
        context = c.getApplicationContext();
    }
}
