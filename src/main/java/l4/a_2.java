package l4;

/** The event store could not be synchronized with in time (opening the db, taking its lock). */
public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
