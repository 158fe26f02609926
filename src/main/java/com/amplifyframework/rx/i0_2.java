package com.amplifyframework.rx;

public final class i0_2 implements t9.b_2 {
    public final int a;
    public final q9.n_2 b;

    public i0_2(q9.n_2 b, int a) {
        this.a = a;
        this.b = b;
    }

    /**
     * Id 0 forwards a value. Any other id forwards an error, so the value must be a Throwable.
     */
    @Override
    public final void accept(Object value) {
        switch (a) {
            case 0:
                ((z9.a_2) b).d(value);
                return;
            default:
                ((z9.a_2) b).b((Throwable) value);
        }
    }
}
