/*
 * Keeps at most one loaded app-open ad. show either displays the held ad, dropping it once it
 * closes or fails, or tells the listener at once and starts a load. load runs only when no load is
 * running, no ad is held and consent allows ad requests, so each show is followed by a load for
 * the next one.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;

import appopen.AdCompleteListener;
import callbacks.ShowAdCallback;
import errors.ShowError;
import loadcallback.LoadCallback;
import requestconfig.RequestBuilder;

/**
 * The app-open ad manager (SplashCountDownTimer's appOpenAdManager): keeps one loaded app-open ad and shows it
 * over an activity. isShowing is true while that ad shows.
 */
public final class AdManager {
    public final AWApplication application;
    public AppOpenAd appOpenAd;
    public boolean isLoading;
    public boolean isShowing;

    public AdManager(AWApplication application) {
        this.application = application;
    }

    public void show(Activity activity) {
        show(activity, new ShowAdCallback());
    }

    /** Shows the held ad; with none held the listener is told at once and an ad is loaded for next time. */
    public void show(Activity activity, AdCompleteListener listener) {
        // A second show while an ad is on screen is ignored, and its listener is never called.
        if (isShowing) {
            return;
        }
        AppOpenAd ad = appOpenAd;
        if (ad == null) {
            listener.navigateToMain();
            load();
            return;
        }
        // Dismissal and failure to show end the same way, so the listener is called once per shown
        // ad.
        ad.setFullScreenContentCallback(new FullScreenCallback() {
            @Override
            public void onAdDismissed() {
                closed(listener);
            }

            @Override
            public void onAdFailedToShow(ShowError error) {
                closed(listener);
            }
        });
        // Set before the ad opens, so a show call that arrives meanwhile is dropped by the check
        // above.
        isShowing = true;
        ad.show(activity);
    }

    // An ad shows once: the next one is loaded for the next show.
    private void closed(AdCompleteListener listener) {
        appOpenAd = null;
        isShowing = false;
        listener.navigateToMain();
        load();
    }

    private void load() {
        // These guards stop parallel loads and a reload over a held ad. Without consent nothing
        // loads, so every show reports at once.
        if (isLoading || appOpenAd != null || !GoogleMobileAdsConsentManager.getInstance(application).canRequestAds()) {
            return;
        }
        isLoading = true;
        String adUnitId = application.getString(R.string.id_app_open);
        AppOpenAd.load(application, adUnitId, new LoadRequest(new RequestBuilder(22)), new LoadCallback(0) {
            @Override
            public void onAdLoaded(Object ad) {
                appOpenAd = (AppOpenAd) ad;
                isLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadError error) {
                // Clearing the flag on failure lets the next show or close try again; otherwise no
                // load could ever start.
                isLoading = false;
            }
        });
    }
}
