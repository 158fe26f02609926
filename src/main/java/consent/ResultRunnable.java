/*
 * Runnable that builds a ConsentError from its ErrorBuilder and passes it to the FailureCallback
 * captured by a CapturingListener. Both kind branches do the same thing, so kind does not change
 * the outcome.
 */
package consent;

import callbacks.FailureCallback;
import errors.ConsentError;

public final class ResultRunnable implements Runnable {

    public final int kind;
    public final callbacks.CapturingListener holder;
    public final ErrorBuilder result;

    public ResultRunnable(callbacks.CapturingListener completer, ErrorBuilder result, int kind) {
        this.kind = kind;
        this.holder = completer;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // The error is built when the task runs, not when the runnable is created.
                    ConsentError error = this.result.build();
                    ((FailureCallback) this.holder.captured).onFailure(error);
                    return;
                }
            default:
                {
                    ConsentError error2 =  this.result.build();
                    ((FailureCallback) holder.captured).onFailure(error2);
                    return;
                }
        }
    }
}
