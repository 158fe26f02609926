/*
 * A single callback that receives the error of a failed consent update.
 */
package callbacks;

import errors.ConsentError;

/** Told when the consent information could not be updated. */
public interface FailureCallback {
    void onFailure(ConsentError error);
}
