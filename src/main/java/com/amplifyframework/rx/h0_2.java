package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.storage.StorageException;

public final class h0_2 implements Consumer {
    public final int a;
    public final ea.h_2 b;

    public h0_2(ea.h_2 b, int a) {
        this.a = a;
        this.b = b;
    }

    /**
     * Id 0 forwards the value. Any other id forwards it as a StorageException, so other error
     * types fail the cast.
     */
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
                b.d(value);
                return;
            default:
                b.onError((StorageException) value);
        }
    }
}
