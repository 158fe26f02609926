/*
 * One instance per WallpaperActivity serves as its consent, wallpaper-apply and photo-tap
 * listener, reading and writing the activity's fields directly. A consent result can start ads
 * initialization, whose completion goes to InterstitialLoader, and can refresh the options menu;
 * an apply result updates the message; a tap toggles the bars.
 */
package callbacks;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.GoogleMobileAdsConsentManager;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;
import com.prisanex.animewallpaper.fullhd.utils.WallpaperSetter;

import checks.Preconditions;
import consent.ConsentGatheredListener;
import consentform.ConsentFormListener;
import errors.ConsentError;
import mobileads.MobileAdsCore;

/**
 * Handles the consent result, the outcome of applying a wallpaper and taps on the photo for
 * WallpaperActivity.
 */
public final class WallpaperCallback implements ConsentFormListener, ConsentGatheredListener, WallpaperSetter.OnWallpaperApplied, OnPhotoTapListener {

    public final WallpaperActivity activity;

    public WallpaperCallback(@NonNull WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentResult(@Nullable ConsentError consentError) {
        int i = WallpaperActivity.INITIAL_VALUE;

        WallpaperActivity activity = this.activity;
        Preconditions.checkParameterNotNull(activity, "this$0");

        if (consentError != null) {
            Log.w("WallpaperActivity", consentError.errorCode + ": " + consentError.message);
        }

        GoogleMobileAdsConsentManager consentManager = activity.consentManager;

        // The consent manager must be assigned before consent results arrive; otherwise this
        // throws, naming googleMobileAdsConsentManager.
        if (consentManager == null) {
            Preconditions.throwUninitializedProperty("googleMobileAdsConsentManager");
            throw null;
        }

        boolean canRequestAds = consentManager.canRequestAds();

        if (canRequestAds) {

            // getAndSet on consentChecked lets only the first allowed result initialize the SDK,
            // even when consent reports again later.
            if (!activity.consentChecked.getAndSet(true)) {

                InterstitialLoader interstitialLoader = new InterstitialLoader(activity);
                MobileAdsCore mobileAds = MobileAdsCore.getInstance();
                mobileAds.initialize(activity, interstitialLoader);
            }
        }

        GoogleMobileAdsConsentManager consentManager2 = activity.consentManager;

        if (consentManager2 == null) {
            Preconditions.throwUninitializedProperty("googleMobileAdsConsentManager");
            throw null;
        }

        // The value is isPrivacyOptionsRequired; true rebuilds the options menu.
        boolean allRequirementsMet = consentManager2.isPrivacyOptionsRequired();

        if (allRequirementsMet) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onTaskCompleted(boolean success) {
        int i = WallpaperActivity.INITIAL_VALUE;

        WallpaperActivity activity = this.activity;
        Preconditions.checkParameterNotNull(activity, "this$0");

        // On success message keeps its earlier value; hideMessage runs in both cases.
        if (!success) {
            activity.message = "Failed to apply wallpaper";
        }

        activity.hideMessage();
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        // A tap hides the bars and their shadows, the next one shows them again.
        int visibility = activity.toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        // All four views take the value derived from the toolbar alone, so a view that differed
        // from it is brought back in step on the next tap.
        activity.toolbar.setVisibility(visibility);
        activity.bottomButtonLayout.setVisibility(visibility);
        activity.topShadow.setVisibility(visibility);
        activity.bottomShadow.setVisibility(visibility);
    }
}
