/*
 * Immutable list view over the first count slots of an array; EMPTY is the shared zero-length
 * instance.
 */
package consent;

import com.google.android.gms.internal.ads.i71;

public final class ImmutableArrayList<E> extends BaseImmutableList {
    public static final ImmutableArrayList<Object> EMPTY = new ImmutableArrayList(0, new Object[0]);
    /**
     * Holds the caller's array as given, so writes to that array later show through this list.
     */
    public final transient Object[] elements;
    public final transient int count;

    public ImmutableArrayList(int count, Object[] array) {
        this.elements = array;
        this.count = count;
    }

    /**
     * The destination needs at least count slots; returning count tells the caller how many were
     * written.
     */
    public final int copyInto(Object[] array) {
        System.arraycopy(this.elements, 0, array, 0, this.count);
        return this.count;
    }

    public final Object[] internalArray() {
        return this.elements;
    }

    public final int internalStart() {
        return 0;
    }

    public final int internalEnd() {
        return this.count;
    }

    public final int size() {
        return this.count;
    }

    public final Object get(int i) {
        i71.c0(i, this.count);
        Object obj = this.elements[i];
        // getClass() throws NullPointerException on a null slot, so a null element fails when it
        // is read.
        obj.getClass();
        return obj;
    }
}
