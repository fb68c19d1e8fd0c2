package com.norsatra.threeho.ActivitesFragment;

/**
 * Holds the ad unit ids that the ad slots read. The values are placeholders, not a real account's.
 */
public class MainActivity {
    /**
     * These are static and not final, so they can be reassigned at run time.
     */
    public static String adMobBannerId = "ca-app-pub-0000000000000000/0000000001";
    public static String adMobNativeId = "ca-app-pub-0000000000000000/0000000002";
    public static String fbBannerId = "PLACEHOLDER_BANNER_ID";
    public static String fbNativeAdId = "PLACEHOLDER_NATIVE_ID";
}
