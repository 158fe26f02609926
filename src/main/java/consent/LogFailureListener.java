/*
 * Failure listener that only writes the error's message to the log under the UserMessagingPlatform
 * tag; INSTANCE is the shared instance that ConsentTask uses.
 */
package consent;

import android.util.Log;

import errors.ConsentError;
import listeners.FormLoadFailureListener;

public final class LogFailureListener implements FormLoadFailureListener {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override
    public final void onFailure(ConsentError error) {
        String errorMessage = "Failed to load and cache a form, error=" + error.message;
        Log.e("UserMessagingPlatform", errorMessage);
    }
}
