/*
 * Follows an interstitial shown from WallpaperActivity: dismissal or a failure to show drops the
 * stored ad and closes the activity, while a successful show is only logged.
 */
package callbacks;

import android.util.Log;

import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import ads.FullScreenCallback;
import errors.ShowError;

public final class InterstitialDisplayCallback extends FullScreenCallback {

    public final WallpaperActivity activity;

    public InterstitialDisplayCallback(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        Log.d("WallpaperActivity", "Ad was dismissed.");
        // Cleared before finish in both outcomes, leaving interstitialAd null, the state
        // InterstitialLoader requires before loading another.
        activity.interstitialAd = null;
        activity.finish();
    }

    @Override
    public void onAdFailedToShow(ShowError adError) {
        Log.d("WallpaperActivity", "Ad failed to show.");
        activity.interstitialAd = null;
        activity.finish();
    }

    @Override
    public void onAdShowed() {
        Log.d("WallpaperActivity", "Ad showed fullscreen content.");
    }
}
