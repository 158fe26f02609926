package com.amplifyframework.rx;

import com.amplifyframework.core.Action;

/**
 * Every call invokes a() on z, whatever the id y holds.
 */
public final class d_2 implements Action {
    public final int y;
    public final q9.f_2 z;

    public d_2(q9.f_2 z, int y) {
        this.y = y;
        this.z = z;
    }

    @Override
    public final void call() {
        ((z9.a_2) z).a();
    }
}
