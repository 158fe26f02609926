/*
 * Bundles one success listener and one failure listener into a single object that is both,
 * forwarding each outcome to the matching listener, so ConsentForm.load can keep both in one
 * atomic reference.
 */
package consent;

import errors.ConsentError;
import listeners.FormLoadFailureListener;
import listeners.FormLoadSuccessListener;

public final class CallbackPair implements FormLoadSuccessListener, FormLoadFailureListener{

    public final FormLoadSuccessListener successListener;
    public final FormLoadFailureListener failureListener;

    public CallbackPair(FormLoadSuccessListener onLoadSuccessListener, FormLoadFailureListener onLoadFailureListener) {
        this.successListener = onLoadSuccessListener;
        this.failureListener = onLoadFailureListener;
    }

    @Override
    public final void onFailure(ConsentError error) {this.failureListener.onFailure(error);}

    @Override
    public final void onSuccess(ConsentForm consentForm) {this.successListener.onSuccess(consentForm);}
}
