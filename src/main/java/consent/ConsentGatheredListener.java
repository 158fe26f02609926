/*
 * Callback for the end of consent gathering, carrying a ConsentError or null.
 */
package consent;

import androidx.annotation.Nullable;

import errors.ConsentError;

/** Told once consent gathering ends; the error is null when it ended without one. */
public interface ConsentGatheredListener {
    void onConsentResult(@Nullable ConsentError error);
}
