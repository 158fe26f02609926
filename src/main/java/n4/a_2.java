package n4;

/** An event priority; the store keeps it as its number. */
public enum a_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST;

    /** The priority stored as this number. */
    public static a_2 b(int value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values()[value];
    }
}
