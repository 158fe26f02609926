package util;

/** The Kotlin null check as DeleteWallpaperClickListener calls it. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNull(Object value) {
        ga.h_2.d(value);
    }
}
