package com.amplifyframework.rx;

import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.hub.HubSubscriber;

/**
 * Passes every hub event, unfiltered, to c on the z9.a_2 behind a.
 */
public final class c0_2 implements HubSubscriber {
    public final q9.f_2 a;

    public c0_2(q9.f_2 a) {
        this.a = a;
    }

    @Override
    public final void onEvent(HubEvent<?> event) {
        ((z9.a_2) a).c(event);
    }
}
