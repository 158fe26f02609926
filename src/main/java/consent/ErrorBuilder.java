/*
 * Keeps an error's code and message so the error can be posted across threads and turned into a
 * ConsentError later. Each build call makes a new one.
 */
package consent;

import errors.ConsentError;

/** Builds a ConsentError when it is needed (codes: 1 internal, 2 internet, 3 invalid operation, 4 time-out). */
public final class ErrorBuilder {
    public final int code;
    public final String message;

    public ErrorBuilder(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final ConsentError build() {
        return new ConsentError(code, message);
    }
}
