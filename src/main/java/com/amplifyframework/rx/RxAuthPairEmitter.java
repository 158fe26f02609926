/*
 * Binds an RxAuthBinding to two string arguments and a type code. On emit it passes all of them to
 * one of four static RxAuthBinding helpers, chosen by overload and type. The Action and Consumer
 * overloads map type differently, so what a code means depends on which interface the caller uses.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

/**
 * Emitter for Auth APIs that take two Strings.
 */
public final class RxAuthPairEmitter
        implements RxAdapters.VoidBehaviors.ActionEmitter, RxAdapters.VoidBehaviors.ResultEmitter {
    public final RxAuthBinding auth;
    public final String principal;
    /**
     * May be null; it is passed as is to whichever helper is picked.
     */
    public final String secondary;
    public final int type;

    public RxAuthPairEmitter(@NonNull RxAuthBinding auth, @NonNull String principal, @Nullable String secondary, int type) {
        this.auth = auth;
        this.principal = principal;
        this.secondary = secondary;
        this.type = type;
    }

    @Override
    public void emitTo(@NonNull Action onSuccess, @NonNull Consumer onError) {
        switch (type) {
            case 0:
                RxAuthBinding.c(auth, principal, secondary, onSuccess, onError);
                break;
            // Any type other than 0, including 1, takes this path in the Action overload.
            default:
                RxAuthBinding.f(auth, principal, secondary, onSuccess, onError);
                break;
        }
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        switch (type) {
            case 1:
                RxAuthBinding.b(auth, principal, secondary, onSuccess, onError);
                break;
            // In this overload, 0 and every other value except 1 share the default call.
            default:
                RxAuthBinding.a(auth, principal, secondary, onSuccess, onError);
                break;
        }
    }
}
