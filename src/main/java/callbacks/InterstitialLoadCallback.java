/*
 * Receives the outcome of the interstitial load started by InterstitialLoader: a failure logs the
 * message and leaves WallpaperActivity with no ad, a success stores it; both outcomes reset
 * adIsLoading.
 */
package callbacks;

import android.util.Log;

import androidx.annotation.NonNull;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import ads.LoadError;
import interstitial.InterstitialAdHandle;
import loadcallback.LoadCallback;

public final class InterstitialLoadCallback extends LoadCallback {

    public final WallpaperActivity activity;

    public InterstitialLoadCallback(@NonNull WallpaperActivity activity) {
        super(3);
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadError error) {
        Log.d("WallpaperActivity", (String) error.message);
        activity.interstitialAd = null;
        // Resetting adIsLoading reopens InterstitialLoader's guard, which starts a load only when
        // no load is running and no ad is held.
        activity.adIsLoading = false;
    }

    @Override
    public void onAdLoaded(@NonNull Object interstitialAd) {
        // The object must be an InterstitialAdHandle. It is kept for display when the viewer closes, and the
        // loading flag is cleared.
        InterstitialAdHandle it = (InterstitialAdHandle) interstitialAd;
        Log.d("WallpaperActivity", "Ad was loaded.");
        activity.interstitialAd = it;
        activity.showAdOnFinish = true;
        activity.adIsLoading = false;
    }
}
