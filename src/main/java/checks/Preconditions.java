package checks;

import java.util.Objects;

/** Null checks left by the Kotlin compiler, as the app's callbacks call them. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        ga.h_2.d(value);
    }

    public static void checkParameterNotNull(Object value, String name) {
        ga.h_2.g(value, name);
    }

    public static void throwUninitializedProperty(String property) {
        ga.h_2.r(property);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
