/*
 * Returns its argument unchanged, or throws NullPointerException when the argument is null.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

/** A not-null check. */
public final class ar0 {
    private ar0() {
    }

    public static Object j0(Object value) {
        return Objects.requireNonNull(value);
    }
}
