// Stand-in for Firebase Remote Config: the "server's" values are read from the properties file named by the remoteconfig.file system property.
package com.google.firebase.remoteconfig;

import com.google.android.gms.internal.firebase_remote_config.zzeo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final Executor b = Runnable::run;
    public final Holder c = new Holder();
    public final Holder d = new Holder();
    private Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setDefaults(Map<String, Object> values) {
        defaults = values;
    }

    /**
     * Ignores the settings, unlike Firebase Remote Config, which applies them.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Void> fetch() {
        Properties p = new Properties();
        // Reads the values from a local properties file, whereas Firebase fetches them from its
        // servers.
        try (Reader r = new FileReader(System.getProperty("remoteconfig.file", ""))) {
            p.load(r);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        Map<String, String> values = new HashMap<>();
        for (String k : p.stringPropertyNames()) values.put(k, p.getProperty(k));
        c.c(new zzeo(values));
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        return a(key);
    }

    public String a(String key) {
        zzeo active = d.b();
        if (active != null && active.c.containsKey(key)) return active.c.get(key);
        return defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : "";
    }

    public static final class Holder {
        private zzeo config;

        public zzeo b() {
            return config;
        }

        public Task<zzeo> c(zzeo config) {
            this.config = config;
            return Tasks.forResult(config);
        }
    }
}
