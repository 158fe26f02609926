// Stand-in for Google Mobile Ads' RewardedAd (no ad service here): a load delivers an ad for any unit id at once;
// showing draws nothing and grants the reward at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import ads.LoadRequest;
import loadcallback.LoadCallback;

public final class RewardedAd {
    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
        // The callback runs inside load, before it returns, whereas the library answers later.
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
    }
}
