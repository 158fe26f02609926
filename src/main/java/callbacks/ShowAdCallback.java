package callbacks;

import appopen.AdCompleteListener;

/** After an app-open ad shown on return the user goes back to the activity beneath it: nothing to do. */
public final class ShowAdCallback implements AdCompleteListener {
    @Override
    public void navigateToMain() {
    }
}
