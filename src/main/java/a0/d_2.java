package a0;

/** String helper. */
public final class d_2 {
    private d_2() {
    }

    /** first followed by second. */
    public static String x(String first, String second) {
        return first + second;
    }
}
