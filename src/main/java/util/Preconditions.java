/*
 * Wraps Kotlin's Intrinsics.checkNotNull, which throws NullPointerException when the value is
 * null.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null check as DeleteWallpaperClickListener calls it. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
