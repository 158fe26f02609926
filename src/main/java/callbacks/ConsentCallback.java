/*
 * Runs on MainActivity after consent gathering or a consent update reports back, with or without
 * an error. It logs any error, starts ad initialization when the consent manager allows ad
 * requests, and rebuilds the options menu when privacy options are required. The activity's
 * googleMobileAdsConsentManager must be assigned before either callback fires.
 */
package callbacks;

import android.util.Log;

import androidx.annotation.Nullable;

import ads.GoogleMobileAdsConsentManager;

import com.prisanex.animewallpaper.fullhd.activities.MainActivity;

import checks.Preconditions;
import consent.ConsentGatheredListener;
import consentupdate.ConsentUpdateListener;
import errors.ConsentError;

public final class ConsentCallback implements ConsentGatheredListener, ConsentUpdateListener {
    public final MainActivity activity;

    public ConsentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentResult(@Nullable ConsentError consentError) {
        int i = MainActivity.INITIAL_VALUE;
        MainActivity activity = this.activity;
        Preconditions.checkParameterNotNull(activity, "this$0");
        if (consentError != null) {
            Log.d("ContentValues", consentError.errorCode + ": " + consentError.message);
        }
        GoogleMobileAdsConsentManager consentManager = activity.googleMobileAdsConsentManager;
        if (consentManager == null) {
            // If the manager is unset, throwUninitializedProperty names it in the exception; throw
            // null only stops this path should that call return.
            Preconditions.throwUninitializedProperty("googleMobileAdsConsentManager");
            throw null;
        }
        if (consentManager.canRequestAds()) {
            activity.initializeAds();
        }
        GoogleMobileAdsConsentManager consentManager2 = activity.googleMobileAdsConsentManager;
        if (consentManager2 == null) {
            Preconditions.throwUninitializedProperty("googleMobileAdsConsentManager");
            throw null;
        }
        if (consentManager2.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }
}
