// Stand-in for Google Mobile Ads' internal InterstitialAd implementation (no ad service here): showing draws
// nothing, reports shown at once and dismissed on the next main-loop pass, through the content callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import adsclient.AdClient;
import adsclient.ContentCallbackWrapper;
import interstitial.InterstitialAdHandle;

public final class lk extends InterstitialAdHandle implements AdClient {
    public final AdClient c = this;
    private ContentCallbackWrapper contentCallback;

    @Override
    public void setContentCallback(ContentCallbackWrapper callback) {
        contentCallback = callback;
    }

    @Override
    public void show(Activity activity) {
        ContentCallbackWrapper wrapper = contentCallback;
        // When no content callback is set, show does nothing at all.
        if (wrapper != null) {
            wrapper.callback.onAdShowed();
            new Handler(Looper.getMainLooper()).post(wrapper.callback::onAdDismissed);
        }
    }
}
