/*
 * Base for read-only iterators: subclasses supply hasNext and next, while remove always throws
 * UnsupportedOperationException, and kind is stored but not read here.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;

/** An iterator that can't remove; kind is the compiler's merge tag. */
public abstract class f01 implements Iterator {
    public final int kind;

    public f01(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
