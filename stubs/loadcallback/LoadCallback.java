// Stand-in for Google Mobile Ads' AdLoadCallback (InterstitialAdLoadCallback, AppOpenAdLoadCallback; no ad service
// here); the int is the caller's merge id.
package loadcallback;

import ads.LoadError;

public abstract class LoadCallback {
    /**
     * The int is neither stored nor used.
     */
    public LoadCallback(int kind) {
    }

    public abstract void onAdFailedToLoad(LoadError error);

    public abstract void onAdLoaded(Object ad);
}
