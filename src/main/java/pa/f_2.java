package pa;

/** Marker type of the Kotlin default-arguments constructors (DefaultConstructorMarker); never instantiated. */
public final class f_2 {
    private f_2() {
    }
}
