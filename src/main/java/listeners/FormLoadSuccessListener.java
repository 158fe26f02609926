/*
 * Callback that receives a consent form once it has loaded.
 */
package listeners;

import consent.ConsentForm;

/** Told when a consent form has loaded. */
public interface FormLoadSuccessListener {
    void onSuccess(ConsentForm form);
}
