/*
 * A Consumer whose accept never returns normally, so any path handed one ends in an exception the
 * first time it receives a value.
 */
package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;

/**
 * Every instance behaves the same whatever a holds.
 */
public final class FailingConsumer implements Consumer {
    public final int a;

    public FailingConsumer(int a) {
        this.a = a;
    }

    @Override
    public final void accept(Object value) {
        // A value that is not a Throwable fails this cast before the throw is reached.
        Throwable error = (Throwable) value;
        // Always fails with a NullPointerException.
        throw null;
    }
}
