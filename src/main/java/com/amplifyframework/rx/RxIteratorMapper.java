package com.amplifyframework.rx;

import java.util.Iterator;

/**
 * Function that converts an Iterator through RxDataStoreBinding.
 */
public final class RxIteratorMapper
        implements t9.c_2 {
    /**
     * Input must be an Iterator, or this throws ClassCastException.
     */
    @Override
    public Object apply(Object in) {
        return RxDataStoreBinding.e((Iterator) in);
    }
}
