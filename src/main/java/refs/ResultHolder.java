/*
 * Mutable box that a callback writes its result into for the caller to read.
 */
package refs;

/** A value captured and set by a callback (Kotlin's Ref.ObjectRef). */
public final class ResultHolder {
    public Object element;
}
