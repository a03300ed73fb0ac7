/*
 * HashMap of seven entries, copied from the static AdConfig fields when the map is built. The keys
 * are the same strings that RemoteConfigFetchListener reads. Reassigning an AdConfig field later
 * does not change this map, and an unset field is stored as null.
 */
package app.listeners;

import com.calrolix.videopinterestdownloader.ui.HomeActivity;

import java.util.HashMap;

import app.ads.AdConfig;

public class ConfigMap extends HashMap<String, Object> {
    public ConfigMap(HomeActivity homeActivity) {
        this.put("Pub_Id", AdConfig.pubId);
        this.put("App_Id", AdConfig.appId);
        this.put("Banner_Token", AdConfig.bannerToken);
        this.put("Banner_Token1", AdConfig.bannerToken1);
        this.put("Banner_Token2", AdConfig.bannerToken2);
        this.put("Interstitial_Token", AdConfig.interstitialToken);
        this.put("Interstitial_Token1", AdConfig.interstitialToken1);
    }
}
