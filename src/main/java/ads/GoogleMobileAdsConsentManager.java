/*
 * Wraps one ConsentInformation per application behind a static instance. Ad code asks it whether
 * ads may be requested, and screens use it to gather consent or to reopen the privacy options.
 * Every method passes straight through to that ConsentInformation.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.prisanex.animewallpaper.fullhd.R;

import consent.ConsentGatheredListener;
import consent.ConsentInformation;

/** The app's consent manager: gathers consent, tells whether ads may be requested and shows the privacy options. */
public final class GoogleMobileAdsConsentManager {
    public static GoogleMobileAdsConsentManager instance;

    public final ConsentInformation consentInformation;

    public GoogleMobileAdsConsentManager(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    /** The application's manager (a new application, as a test host makes, gets a new one). */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        // Comparing against the application rather than the passed context lets every activity
        // share the instance.
        Application application = (Application) context.getApplicationContext();
        // When the application differs, a new instance replaces the stored one, and a manager held
        // from the old application is not updated.
        if (instance == null || instance.consentInformation.application != application) {
            instance = new GoogleMobileAdsConsentManager(new ConsentInformation(application, application.getString(R.string.consent_server_url)));
        }
        return instance;
    }

    /** Updates the consent information, then shows the form if consent is required; the listener is told once. */
    public final void gatherConsent(Activity activity, ConsentGatheredListener listener) {
        // The form step runs only after the update succeeds; on failure the listener gets the
        // error and no form is loaded.
        consentInformation.requestConsentInfoUpdate(
                () -> consentInformation.loadAndShowConsentFormIfRequired(activity, listener::onConsentResult),
                listener::onConsentResult);
    }

    public final boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public final boolean isPrivacyOptionsRequired() {
        return consentInformation.isPrivacyOptionsRequired();
    }

    public final void showPrivacyOptionsForm(Activity activity, ConsentGatheredListener listener) {
        consentInformation.showPrivacyOptionsForm(activity, listener::onConsentResult);
    }
}
