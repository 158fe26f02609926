/*
 * Waits for the first global layout of MainActivity or MoreWallsActivity and then calls that
 * activity's loadAd, but only if its consent manager allows ad requests. Each activity's
 * initialLayoutComplete flag makes this work happen once per activity, however many layout passes
 * follow.
 */
package callbacks;

import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ads.GoogleMobileAdsConsentManager;

import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import checks.Preconditions;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    /**
     * Cast in onGlobalLayout by kind: with kind 0 it must be a MainActivity, otherwise a
     * MoreWallsActivity, or the cast throws ClassCastException.
     */
    public final AppCompatActivity activity;

    public GlobalLayoutListener(@NonNull AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                int i = MainActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(mainActivity, "this$0");
                // getAndSet returns the old value, so the first pass sees false and continues
                // while every later pass returns here.
                if (mainActivity.initialLayoutComplete.getAndSet(true)) {
                    return;
                }
                GoogleMobileAdsConsentManager consentManager = mainActivity.googleMobileAdsConsentManager;
                if (consentManager != null) {
                    if (consentManager.canRequestAds()) {
                        mainActivity.loadAd();
                        return;
                    }
                    // When ads may not be requested the flag stays set, so later layout passes do
                    // not retry loadAd.
                    return;
                }
                // Reached only when the manager was never assigned before layout.
                Preconditions.throwUninitializedProperty("googleMobileAdsConsentManager");
                throw null;
            default:
                MoreWallsActivity moreWallsActivity = (MoreWallsActivity) activity;
                int j = MoreWallsActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(moreWallsActivity, "this$0");
                if (moreWallsActivity.initialLayoutComplete.getAndSet(true)) {
                    return;
                }
                GoogleMobileAdsConsentManager consentManager2 = moreWallsActivity.googleMobileAdsConsentManager;
                if (consentManager2 != null) {
                    if (consentManager2.canRequestAds()) {
                        moreWallsActivity.loadAd();
                        return;
                    }
                    return;
                }
                Preconditions.throwUninitializedProperty("googleMobileAdsConsentManager");
                throw null;
        }
    }
}
