/*
 * Receives a loaded consent form and, for kind 24, stores it in the captured reference so a later
 * show can take it. That reference must be an AtomicReference or the cast fails.
 */
package adapters;

import java.util.concurrent.atomic.AtomicReference;

import consent.ConsentForm;
import listeners.FormLoadSuccessListener;

/** Compiler-merged listener: kind says which one it is, reference is what it captured. */
public final class ReferenceCallback implements FormLoadSuccessListener {
    public final int kind;
    public final Object reference;

    public ReferenceCallback(int kind, Object reference) {
        this.kind = kind;
        this.reference = reference;
    }

    @Override
    public final void onSuccess(ConsentForm form) {
        // Any kind but 24 throws, so a new kind needs its own case here before an instance with
        // that kind is built.
        switch (kind) {
            case 24:
                // Keeps the loaded form for the next show.
                ((AtomicReference) reference).set(form);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
