/*
 * Callback for when a consent form closes, with an optional error.
 */
package consentform;

import androidx.annotation.Nullable;

import errors.ConsentError;

/** Told when a consent form is closed; the error is null when it closed without one. */
public interface ConsentFormListener {
    void onConsentResult(@Nullable ConsentError error);
}
