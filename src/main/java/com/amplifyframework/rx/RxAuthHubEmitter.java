/*
 * Holds one loosely typed client and one argument. On each call it casts both to the types the
 * kind code implies, then passes them to a static helper on RxHubBinding,
 * RxOperations.RxSubscriptionOperation or RxAuthBinding. As an ObservableOnSubscribe it forwards
 * the RxJava emitter, and as the two RxAdapters emitters it forwards the success and error
 * callbacks. If kind does not match the runtime types of client or argument, a ClassCastException
 * is raised only when the method runs.
 */
package com.amplifyframework.rx;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.hub.HubChannel;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Emitter for Auth, Hub and subscription APIs that take one argument.
 */
public final class RxAuthHubEmitter
        implements RxAdapters.VoidBehaviors.ResultEmitter, RxAdapters.VoidBehaviors.ActionEmitter, ObservableOnSubscribe {
    public final Object client;
    /**
     * May be null at construction; whether null is accepted depends on the helper it reaches after
     * the cast.
     */
    public final Object argument;

    /**
     * 3 selects the hub call in subscribe, and 1 selects the sign-out call in the action emitTo. The
     * result emitTo ignores it.
     */
    public final int kind;

    public RxAuthHubEmitter(int kind, @NonNull Object client, @Nullable Object argument) {
        this.kind = kind;
        this.client = client;
        this.argument = argument;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter emitter) {
        RxHubBinding hub;
        switch(kind) {
            case 3:
                hub = (RxHubBinding) client;
                RxHubBinding.c(hub, (HubChannel) argument, emitter);
                break;
            // Every kind except 3 treats client as a subscription operation and argument as a
            // cancelable stream emitter.
            default:
                RxOperations.RxSubscriptionOperation operations = (RxOperations.RxSubscriptionOperation) client;
                RxOperations.RxSubscriptionOperation.a(operations,
                        (RxAdapters.CancelableBehaviors.StreamEmitter) argument, emitter);
                break;
        }
    }

    @Override
    public void emitTo(@NonNull Action onSuccess, @NonNull Consumer onError) {
        RxAuthBinding auth;
        switch(kind) {
            case 1:
                auth = (RxAuthBinding) client;
                RxAuthBinding.d(auth, (AuthSignOutOptions) argument, onSuccess, onError);
                break;
            // Any kind other than 1 expects an AuthDevice argument.
            default:
                auth = (RxAuthBinding) client;
                RxAuthBinding.k(auth, (AuthDevice) argument, onSuccess, onError);
        }
    }

    @Override
    public void emitTo(@NonNull Consumer onSuccess, @NonNull Consumer onError) {
        RxAuthBinding auth = (RxAuthBinding) client;
        RxAuthBinding.l(auth, (Activity) argument, onSuccess, onError);
    }
}
