package f4;

/** A transport context: the backend events go to, their priority and the backend's extras. */
public final class j_2 {
    public final String backendName;
    public final n4.a_2 priority;
    public final byte[] extras;

    public j_2(String backendName, n4.a_2 priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    /** A new builder. */
    public static android.support.v4.media.session.j_2 a() {
        return new android.support.v4.media.session.j_2();
    }
}
