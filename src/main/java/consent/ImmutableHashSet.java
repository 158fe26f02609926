/*
 * Immutable hash set with open addressing. elements holds the members in iteration order, and
 * table holds them at hashed slots probed linearly under mask. contains scrambles the element's
 * hashCode, masks it to a slot and walks forward until it finds an equal element or an empty slot.
 * hash is a precomputed set hash returned as is, and iteration goes through a lazily built
 * ImmutableArrayList over the same elements array.
 */
package consent;

import java.util.Iterator;

public final class ImmutableHashSet<E> extends BaseImmutableSet {
    public static final Object[] NULL_ARRAY = null;
    public static final ImmutableHashSet<Object> EMPTY;

    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    /**
     * Each probe keeps index & mask, so the table needs at least mask + 1 slots.
     */
    public final transient int mask;
    public final transient int size;

    static {
        Object[] emptyArray = new Object[0];
        EMPTY = new ImmutableHashSet(0, 0, 0, emptyArray, emptyArray);
    }

    public ImmutableHashSet(int hash, int mask, int size, Object[] elements, Object[] table) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final boolean contains(Object obj) {
        int code;
        int index;
        if (obj != null) {
            Object[] slots = this.table;
            // An empty table means an empty set, so the lookup returns false without hashing.
            if (slots.length != 0) {
                code = obj.hashCode();
                // Multiplies by one constant, rotates left 15 bits and multiplies by another to
                // spread the hash bits before masking.
                index = (int) (Integer.rotateLeft((int) (((long) code) * -862048943), 15) * 461845907);
                while (true) {
                    // Masking wraps the probe: for example, with mask 7 an index of 8 after
                    // index++ becomes 0, so the search continues at the start of the table.
                    index &= this.mask;
                    Object candidate = slots[index];
                    // An empty slot ends the probe, so looking up an absent element needs at least
                    // one null slot in the table, or this loop never ends.
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(obj)) {
                        return true;
                    }
                    index++;
                }
            }
        }
        return false;
    }

    @Override
    public final int copyInto(Object[] array) {
        System.arraycopy(this.elements, 0, array, 0, this.size);
        return this.size;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalStart() {
        return 0;
    }

    @Override
    public final int internalEnd() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        // Returns the hash given to the constructor without recomputing it from the members.
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        // Built on the first iteration and cached in asList for later calls.
        BaseImmutableList list = this.asList;
        if (list == null) {
            list = createAsList();
            this.asList = list;
        }
        return list.listIterator(0);
    }

    public final ImmutableArrayList createAsList() {
        ListMarker marker = BaseImmutableList.MARKER;
        ImmutableArrayList immutableArrayList;
        int i = this.size;
        // A zero-size set reuses ImmutableArrayList.EMPTY instead of allocating a new list.
        if (i == 0) {
            immutableArrayList = ImmutableArrayList.EMPTY;
        } else {
            immutableArrayList = new ImmutableArrayList(i, this.elements);
        }
        return immutableArrayList;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
