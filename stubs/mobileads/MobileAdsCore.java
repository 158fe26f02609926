// Stand-in for Google Mobile Ads' initialisation singleton behind MobileAds.initialize (no ad service here).
// adsclient.AdsInitializer is the same class under its second name.
package mobileads;

import android.content.Context;

import adsinit.InitListener;
import adsinit.InitStatus;

public class MobileAdsCore {
    private static final MobileAdsCore INSTANCE = new MobileAdsCore();

    protected MobileAdsCore() {
    }

    public static MobileAdsCore getInstance() {
        return INSTANCE;
    }

    /** Nothing to start here: answers the listener at once, when one is given (callers are on the main thread). */
    public void initialize(Context context, InitListener listener) {
        if (listener != null) {
            listener.onAdLoaded(new InitStatus());
        }
    }
}
