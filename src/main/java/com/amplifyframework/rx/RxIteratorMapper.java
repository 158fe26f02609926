package com.amplifyframework.rx;

import io.reactivex.rxjava3.functions.Function;

import java.util.Iterator;

/**
 * Function that converts an Iterator through RxDataStoreBinding.
 */
public final class RxIteratorMapper
        implements Function {
    /**
     * Input must be an Iterator, or this throws ClassCastException.
     */
    @Override
    public Object apply(Object in) {
        return RxDataStoreBinding.e((Iterator) in);
    }
}
