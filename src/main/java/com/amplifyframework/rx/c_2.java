package com.amplifyframework.rx;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.core.Consumer;

public final class c_2 implements Consumer {
    public final int a;
    public final q9.f_2 b;

    public c_2(q9.f_2 b, int a) {
        this.a = a;
        this.b = b;
    }

    // Even ids forward a value, odd ids forward an error.
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
            case 2:
            case 4:
                ((z9.a_2) b).c(value);
                return;
            case 1:
            case 3:
                ((z9.a_2) b).b((Throwable) value);
                return;
            // Any id of 5 or more lands here, and the value must be an ApiException, not just any
            // Throwable.
            default:
                ((z9.a_2) b).b((ApiException) value);
        }
    }
}
