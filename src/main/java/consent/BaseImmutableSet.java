/*
 * Base for sets that don't change. internalArray returns null unless it is overridden, and
 * internalStart and internalEnd throw, so a subclass that exposes an array must override all
 * three. asList is null until set.
 */
package consent;

import java.util.AbstractSet;

/** A set that never changes, with its elements in an array. */
public abstract class BaseImmutableSet extends AbstractSet {
    public transient BaseImmutableList asList;

    /** Copies the elements to the start of destination and returns how many were copied. */
    public abstract int copyInto(Object[] destination);

    /** The array holding the elements, or null when there is none. */
    public Object[] internalArray() {
        return null;
    }

    public int internalStart() {
        throw new UnsupportedOperationException();
    }

    public int internalEnd() {
        throw new UnsupportedOperationException();
    }
}
