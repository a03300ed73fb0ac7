package app.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley request queue the app shares; created on first use.
 */
public class RequestSingleton {
    public static RequestSingleton instance;

    public RequestQueue queue;

    public RequestSingleton(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }
}
