package s2;

/** A crash report binary image as it is read: baseAddress (y), size (z), name (A), uuid (B). */
public final class h_2 {
    public Long y;
    public Long z;
    public String A;
    public String B;

    public h_2(int kind) {
    }

    /** The binary image, once its required fields are read; the uuid may be absent. */
    public h_2 g() {
        String missing = "";
        if (y == null) {
            missing += " baseAddress";
        }
        if (z == null) {
            missing += " size";
        }
        if (A == null) {
            missing += " name";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return this;
    }
}
