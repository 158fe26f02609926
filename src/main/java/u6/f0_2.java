package u6;

/** Collects a crash report file while it is read: filename (z) and contents (A). */
public final class f0_2 {
    public String z;
    public byte[] A;

    public f0_2(int kind) {
    }
}
