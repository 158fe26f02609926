/*
 * Static pass-throughs to Kotlin's Intrinsics checks, which throw when a value is null or a
 * property was never set; areEqual is a null-safe comparison.
 */
package checks;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/** Null checks left by the Kotlin compiler, as the app's callbacks call them. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /**
     * Two nulls count as equal, and a null never equals a non-null value.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
