// Stand-in for Firebase Remote Config's config container: c holds the values.
package com.google.android.gms.internal.firebase_remote_config;

import java.util.Map;

public final class zzeo {
    public final Map<String, String> c;

    public zzeo(Map<String, String> c) {
        this.c = c;
    }
}
