/*
 * Immutable error value handed to the consent listeners; both fields are set once in the
 * constructor.
 */
package errors;

/** An error of the consent flow: a code (1 internal, 2 internet, 3 invalid operation, 4 time-out) and a message. */
public final class ConsentError {
    public final int errorCode;
    public final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
