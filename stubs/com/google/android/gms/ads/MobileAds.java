// Stand-in for Google Mobile Ads' MobileAds (no ad service here): a(...) is setRequestConfiguration.
package com.google.android.gms.ads;

import adconfig.AdRequestSettings;

public final class MobileAds {
    public static AdRequestSettings requestSettings;

    private MobileAds() {
    }

    /** Keeps the request settings for later requests. */
    public static void a(AdRequestSettings settings) {
        requestSettings = settings;
    }
}
