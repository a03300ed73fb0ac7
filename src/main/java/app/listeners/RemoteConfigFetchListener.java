/*
 * Completion handler for a remote config fetch. On success it compares the c fields of the object
 * called fetched and the object called current. If current is null or the fields differ, it chains
 * a call to d.c(fetched). It then copies seven values, read by key through remoteConfig.a, into
 * the static AdConfig fields that ConfigMap also reads. On failure it only writes a log line.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.internal.firebase_remote_config.zzeo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.calrolix.videopinterestdownloader.ui.HomeActivity;

import app.ads.AdConfig;

public class RemoteConfigFetchListener implements OnCompleteListener<Void> {

    public final HomeActivity activity;

    public RemoteConfigFetchListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
            zzeo fetched = remoteConfig.c.b();
            // When fetched is null the replace step is skipped, but the seven AdConfig reads below
            // still run.
            if (fetched != null) {
                zzeo current = remoteConfig.d.b();
                // replace the current config unless it already matches the fetched one
                if (current == null || !fetched.c.equals(current.c)) {
                    remoteConfig.d.c(fetched).onSuccessTask(remoteConfig.b, new f.c.d.w.e_2(remoteConfig));
                }
            }

            Log.d("TAG", "Fetched value: " + activity.remoteConfig.a("App_Id"));
            // These reads do not wait for the task chained above to finish.
            AdConfig.appId = activity.remoteConfig.a("App_Id");
            AdConfig.pubId = activity.remoteConfig.a("Pub_Id");
            AdConfig.bannerToken = activity.remoteConfig.a("Banner_Token");
            AdConfig.bannerToken1 = activity.remoteConfig.a("Banner_Token1");
            AdConfig.bannerToken2 = activity.remoteConfig.a("Banner_Token2");
            AdConfig.interstitialToken = activity.remoteConfig.a("Interstitial_Token");
            AdConfig.interstitialToken1 = activity.remoteConfig.a("Interstitial_Token1");

        } else {
            // On failure AdConfig keeps the values it already held.
            Log.d("TAG", "Fetch Failed: " + activity.remoteConfig.a("App_Id"));
        }
    }
}
