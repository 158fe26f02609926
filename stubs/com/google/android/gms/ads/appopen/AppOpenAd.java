// Stand-in for Google Mobile Ads' AppOpenAd (no ad service here): a load delivers an ad for any unit id on the
// main thread; showing draws nothing, reports shown at once and dismissed on the next main-loop pass.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.FullScreenCallback;
import ads.LoadRequest;
import loadcallback.LoadCallback;

public final class AppOpenAd {
    private FullScreenCallback callback;

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        // The context and request go unused, and onAdFailedToLoad is never called.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd()));
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowed();
        new Handler(Looper.getMainLooper()).post(callback::onAdDismissed);
    }
}
