/*
 * After the ads SDK finishes initializing, requests one interstitial for WallpaperActivity using
 * the ad unit id from resources, with InterstitialLoadCallback handling the result.
 */
package callbacks;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import ads.LoadRequest;
import adsinit.InitListener;
import adsinit.InitStatus;
import checks.Preconditions;
import interstitial.InterstitialAdHandle;
import loadcallback.LoadCallback;
import requestconfig.RequestBuilder;

public final class InterstitialLoader implements InitListener {

    public final WallpaperActivity activity;

    public InterstitialLoader(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InitStatus adChecker) {
        int i = WallpaperActivity.INITIAL_VALUE;

        WallpaperActivity activity = this.activity;
        Preconditions.checkParameterNotNull(activity, "this$0");

        // A load already running or an ad already held skips the request, so repeated init
        // callbacks start at most one load at a time.
        if (!activity.adIsLoading && activity.interstitialAd == null) {

            // Set before load is called, so a result delivered during that call still ends with
            // the callback's false.
            activity.adIsLoading = true;
            RequestBuilder builder = new RequestBuilder(22);
            LoadRequest request = new LoadRequest(builder);
            String adUnitId = activity.getResources().getString(R.string.id_interstitial);
            LoadCallback callback = new InterstitialLoadCallback(activity);
            InterstitialAdHandle.load(activity, adUnitId, request, callback);
        }
    }

}
