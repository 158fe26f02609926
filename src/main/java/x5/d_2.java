package x5;

import java.util.List;

/** A crash report thread as it is read: name (z), importance (A) and frames (B). */
public final class d_2 {
    public String z;
    public Integer A;
    public List B;

    public d_2(int kind) {
    }

    /** The thread, once all its fields are read. */
    public d_2 k() {
        String missing = "";
        if (z == null) {
            missing += " name";
        }
        if (A == null) {
            missing += " importance";
        }
        if (B == null) {
            missing += " frames";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return this;
    }
}
