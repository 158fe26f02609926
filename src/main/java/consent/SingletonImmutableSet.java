/*
 * Immutable set holding exactly one element, with contains, hashCode and toString delegated to
 * that element.
 */
package consent;

import java.util.Iterator;

import text.StringUtil;

public final class SingletonImmutableSet<E> extends BaseImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public final boolean contains(Object target) {
        // Relies on element.equals, so a null element throws NullPointerException here.
        return this.element.equals(target);
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int copyInto(Object[] destination) {
        // Writes index 0 only, so the destination needs at least one slot.
        destination[0] = this.element;
        return 1;
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // For example, the element "a" prints as [a].
        return StringUtil.concat("[", this.element.toString(), "]");
    }
}
