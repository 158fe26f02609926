package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.prisanex.animewallpaper.fullhd.R;

import consent.ConsentGatheredListener;
import consent.ConsentInformation;

/** The app's consent manager: gathers consent, tells whether ads may be requested and shows the privacy options. */
public final class a4_2 {
    public static a4_2 instance;

    public final ConsentInformation consentInformation;

    public a4_2(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    /** The application's manager (a new application, as a test host makes, gets a new one). */
    public static synchronized a4_2 q(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.consentInformation.application != application) {
            instance = new a4_2(new ConsentInformation(application, application.getString(R.string.consent_server_url)));
        }
        return instance;
    }

    /** Updates the consent information, then shows the form if consent is required; the listener is told once. */
    public final void n(Activity activity, ConsentGatheredListener listener) {
        consentInformation.requestConsentInfoUpdate(
                () -> consentInformation.loadAndShowConsentFormIfRequired(activity, listener::onConsentResult),
                listener::onConsentResult);
    }

    public final boolean i() {
        return consentInformation.canRequestAds();
    }

    public final boolean s() {
        return consentInformation.isPrivacyOptionsRequired();
    }

    public final void showPrivacyOptionsForm(Activity activity, ConsentGatheredListener listener) {
        consentInformation.showPrivacyOptionsForm(activity, listener::onConsentResult);
    }
}
