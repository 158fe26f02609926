package ga;

/** Null checks left by the Kotlin compiler (kotlin.jvm.internal.Intrinsics under its shortened name). */
public final class h_2 {
    private h_2() {
    }

    /** checkNotNull */
    public static void d(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** checkNotNullExpressionValue */
    public static void f(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** checkNotNullParameter */
    public static void g(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** throwUninitializedPropertyAccessException */
    public static void r(String property) {
        throw new IllegalStateException("lateinit property " + property + " has not been initialized");
    }
}
