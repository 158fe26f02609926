/*
 * Runnable that dispatches on kind; only kind 2, the consent form's load time-out, is handled.
 */
package tasks;

import consent.CallbackPair;
import consent.ConsentForm;
import consent.ErrorBuilder;

/** Compiler-merged Runnable: kind says which one it is, target is what it captured. */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                // The form's load time-out: a page that has not loaded by now fails the load.
                CallbackPair callbacks = ((ConsentForm) target).callbacks.getAndSet(null);
                // getAndSet(null) claims the callbacks atomically. If they were already taken
                // nothing happens, so the failure fires at most once; code 4 is the time-out code.
                if (callbacks != null) {
                    callbacks.onFailure(new ErrorBuilder(4, "Web view timed out.").build());
                }
                return;
            default:
                // Any other kind throws rather than being ignored.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
