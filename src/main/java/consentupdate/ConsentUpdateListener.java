/*
 * Callback for when a consent information update ends, with any error.
 */
package consentupdate;

import androidx.annotation.Nullable;

import errors.ConsentError;

/** Told when a consent update ends; the error is null when it ended without one. */
public interface ConsentUpdateListener {
    void onConsentResult(@Nullable ConsentError error);
}
