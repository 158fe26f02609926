// Stand-in for Google Mobile Ads' RewardItem (no ad service here): the reward a shown rewarded ad grants; the app
// reads none of its members.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
