/*
 * Callback for a consent form that failed to load.
 */
package listeners;

import errors.ConsentError;

/** Told when a consent form failed to load. */
public interface FormLoadFailureListener {
    void onFailure(ConsentError error);
}
