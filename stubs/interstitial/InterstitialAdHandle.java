// Stand-in for Google Mobile Ads' InterstitialAd (no ad service here; the first commit also names it FullScreenAd).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.lk;

import ads.LoadRequest;
import loadcallback.LoadCallback;

public abstract class InterstitialAdHandle {
    /** Delivers an ad for any unit id, on the main thread. */
    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        // This never calls onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new lk()));
    }

    public abstract void show(Activity activity);
}
