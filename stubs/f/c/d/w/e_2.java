// Stand-in for Firebase Remote Config's activation step: once a config is active, the fetched one is cleared.
package f.c.d.w;

import com.google.android.gms.internal.firebase_remote_config.zzeo;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class e_2 implements SuccessContinuation<zzeo, Void> {
    private final FirebaseRemoteConfig config;

    public e_2(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task<Void> then(zzeo activated) {
        config.c.c(null);
        return Tasks.forResult(null);
    }
}
