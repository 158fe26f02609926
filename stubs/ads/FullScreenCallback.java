// Stand-in for Google Mobile Ads' FullScreenContentCallback (no ad service here).
package ads;

import errors.ShowError;

public abstract class FullScreenCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(ShowError error) {
    }

    public void onAdShowed() {
    }
}
