/*
 * A single callback for the end of a consent form, carrying its error or null.
 */
package callbacks;

import androidx.annotation.Nullable;

import errors.ConsentError;

/** Told when a consent form is dismissed; the error is null when it ended without one. */
public interface DismissListener {
    void onDismissed(@Nullable ConsentError error);
}
