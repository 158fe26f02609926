/*
 * Supplies a value chosen by kind from the captured value. Only kind 26 is handled: it returns the
 * device's consent client id through a new ConsentStore over the captured Application. Any other
 * kind throws.
 */
package common;

import android.app.Application;

import consent.ConsentStore;
import consent.Supplier;

/** Compiler-merged lambda holder: kind says which lambda it is, value is what it captured. */
public final class ValueHolder implements Supplier {
    public final int kind;
    public final Object value;

    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 26:
                // The application's consent client id, made once and kept with its consent state.
                return new ConsentStore((Application) value).clientId();
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
