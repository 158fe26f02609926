package android.support.v4.media.session;

/**
 * Builds a transport context (f4.j_2): backend name, priority and extras (A). The consent engine
 * also hands one around as its settings object.
 */
public final class j_2 {
    public String backendName;
    public n4.a_2 priority;
    public byte[] A;

    public void L(String backendName) {
        this.backendName = backendName;
    }

    public void M(n4.a_2 priority) {
        this.priority = priority;
    }

    public f4.j_2 j() {
        String missing = "";
        if (backendName == null) {
            missing += " backendName";
        }
        if (priority == null) {
            missing += " priority";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new f4.j_2(backendName, priority, A);
    }
}
