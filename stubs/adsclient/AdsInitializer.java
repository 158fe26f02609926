// Stand-in for Google Mobile Ads' initialisation singleton: the second name of mobileads.MobileAdsCore, whose
// getInstance()/initialize(...) its callers reach.
package adsclient;

import mobileads.MobileAdsCore;

public final class AdsInitializer extends MobileAdsCore {
    private AdsInitializer() {
    }
}
