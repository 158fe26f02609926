package com.amplifyframework.rx;

import com.amplifyframework.core.Consumer;

/**
 * Field b must be a z9.a_2 at runtime, or every accept throws ClassCastException.
 */
public final class a_2 implements Consumer {
    public final int a;
    public final q9.n_2 b;

    public a_2(q9.n_2 b, int a) {
        this.a = a;
        this.b = b;
    }

    // Even ids forward a value, the others forward an error.
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
            case 2:
                ((z9.a_2) b).d(value);
                return;
            default:
                ((z9.a_2) b).b((Throwable) value);
        }
    }
}
