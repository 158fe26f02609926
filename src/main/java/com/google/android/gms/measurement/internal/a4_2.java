package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.content.Context;

import consent.ConsentGatheredListener;
import errors.ConsentError;

/** The app's consent manager: gathers consent once per start and tells whether ads may be requested. */
public final class a4_2 {
    public static a4_2 instance;

    public final Context context;

    public a4_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized a4_2 q(Context context) {
        if (instance == null) {
            instance = new a4_2(context);
        }
        return instance;
    }

    public final void n(Activity activity, ConsentGatheredListener listener) {
        listener.onConsentResult(new ConsentError(1, "Consent is not available yet."));
    }

    public final boolean i() {
        return false;
    }

    public final boolean s() {
        return false;
    }

    public final void showPrivacyOptionsForm(Activity activity, ConsentGatheredListener listener) {
        listener.onConsentResult(new ConsentError(1, "Consent is not available yet."));
    }
}
