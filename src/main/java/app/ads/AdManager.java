package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Adds a banner to the given layout and loads it; the activity pauses, resumes and destroys it.
 */
public class AdManager {

    public AdView lifecycle;

    public void load(Activity activity, AdSize adSize, String unitId, LinearLayout layout) {
        lifecycle = new AdView(activity);
        lifecycle.setAdSize(adSize);
        lifecycle.setAdUnitId(unitId);
        layout.addView(lifecycle);
        lifecycle.loadAd(new AdRequest.Builder().build());
    }
}
