/*
 * Holds the ad identifiers as public static, non-final strings that other code reads when it
 * builds ad requests. HomeActivityTest shows a remote-config fetch overwriting every field, and
 * DownloadActivityTest shows bannerToken1 on the downloads banner.
 */
package app.ads;

/**
 * Ad ids: placeholders until the remote config fetch overwrites them.
 */
public class AdConfig {
    /**
     * Mutable so remote-config activation can assign it; HomeActivityTest snapshots and restores
     * these by reflection.
     */
    public static String pubId = "pub-0000000000000000";
    public static String appId = "ca-app-pub-0000000000000000~0000000000";
    public static String bannerToken = "ca-app-pub-0000000000000000/0000000001";
    public static String bannerToken1 = "ca-app-pub-0000000000000000/0000000002";
    public static String bannerToken2 = "ca-app-pub-0000000000000000/0000000003";
    public static String interstitialToken = "ca-app-pub-0000000000000000/0000000004";
    public static String interstitialToken1 = "ca-app-pub-0000000000000000/0000000005";
}
