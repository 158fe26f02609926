/*
 * Wraps Amplify's callback-taking calls as RxJava 3 Completable, Single and Observable. Each
 * emitter interface describes a call that takes success and error callbacks, and each factory
 * creates the Rx type whose subscription runs that call. VoidBehaviors serves calls that return
 * nothing. CancelableBehaviors serves calls that return a Cancelable, and attaches it to the Rx
 * emitter so that disposing cancels the operation. The helpers a and b build the emitter-side
 * consumers by id and pass them to the wrapped emitter.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.NoOpConsumer;
import com.amplifyframework.core.async.Cancelable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Turns Amplify's callback-style calls into RxJava 3 Singles, Observables and Completables.
 */
public final class RxAdapters {
    private RxAdapters() {
    }

    /**
     * Emitters of Amplify calls that hand back nothing to cancel.
     */
    public static final class VoidBehaviors {
        private VoidBehaviors() {
        }

        public interface ActionEmitter {
            void emitTo(@NonNull Action onComplete, @NonNull Consumer onError);
        }

        public interface ResultEmitter {
            void emitTo(@NonNull Consumer onResult, @NonNull Consumer onError);
        }

        public interface StreamEmitter {
            void streamTo(@NonNull Consumer onStart, @NonNull Consumer onItem, @NonNull Consumer onError,
                    @NonNull Action onComplete);
        }

        @NonNull
        public static Completable toCompletable(@NonNull ActionEmitter emitter) {
            // tryOnError drops an error that arrives after disposal or completion instead of
            // routing it to RxJava's global error handler. The error value must be a Throwable for
            // the cast to succeed.
            return Completable.create(e -> emitter.emitTo(e::onComplete, error -> e.tryOnError((Throwable) error)));
        }

        @NonNull
        public static <T> Single<T> toSingle(@NonNull ResultEmitter emitter) {
            return Single.create(new VoidResultEmitterAdapter(emitter));
        }

        @NonNull
        public static <T> Observable<T> toObservable(@NonNull StreamEmitter emitter) {
            return Observable.create(new VoidStreamEmitterAdapter(emitter));
        }

        static void a(StreamEmitter emitter, ObservableEmitter e) {
            // The start signal goes to a no-op consumer and is ignored. The consumer with id 0
            // fills the onItem slot, and the one with id 1 fills the onError slot.
            emitter.streamTo(NoOpConsumer.create(), new ObservableEmitterConsumer(e, 0), new ObservableEmitterConsumer(e, 1), new ObservableCompleteAction(e, 0));
        }

        static void b(ResultEmitter emitter, SingleEmitter e) {
            // SingleEmitterConsumer ids 0 and 1 are used on this non-cancelable path, and ids 2
            // and 3 on the cancelable one.
            emitter.emitTo(new SingleEmitterConsumer(e, 0), new SingleEmitterConsumer(e, 1));
        }
    }

    /**
     * Emitters of Amplify calls that hand back a Cancelable operation; disposing the Rx
     * subscription cancels it.
     */
    public static final class CancelableBehaviors {
        private CancelableBehaviors() {
        }

        public interface ResultEmitter {
            Cancelable emitTo_2(@NonNull Consumer onResult, @NonNull Consumer onError);
        }

        public interface StreamEmitter {
            Cancelable streamTo(@NonNull Consumer onStart, @NonNull Consumer onItem, @NonNull Consumer onError,
                    @NonNull Action onComplete);
        }

        @NonNull
        public static <T> Single<T> toSingle(@NonNull ResultEmitter emitter) {
            // One dispatcher type serves several subscribe bodies. The id says what it holds: 0
            // with a result emitter here, 1 with a stream emitter in toObservable, and 2 with an
            // Iterator in RxDataStoreBinding.e.
            return Single.create(new OnSubscribeDispatcher(0, emitter));
        }

        @NonNull
        public static <T> Observable<T> toObservable(@NonNull StreamEmitter emitter) {
            return Observable.create(new OnSubscribeDispatcher(1, emitter));
        }

        static void a(ResultEmitter emitter, SingleEmitter e) {
            // setDisposable runs only after emitTo_2 returns. Callbacks fired synchronously inside
            // the call therefore reach the emitter before the cancel hook is attached, and any
            // disposal after that cancels the operation.
            e.setDisposable(disposable(emitter.emitTo_2(new SingleEmitterConsumer(e, 2), new SingleEmitterConsumer(e, 3))));
        }

        static void b(StreamEmitter emitter, ObservableEmitter e) {
            // ObservableCompleteAction id 1 belongs to this cancelable path, and id 0 to the void
            // one.
            e.setDisposable(disposable(
                    emitter.streamTo(NoOpConsumer.create(), new ObservableEmitterConsumer(e, 2), new ObservableEmitterConsumer(e, 3), new ObservableCompleteAction(e, 1))));
        }

        /**
         * A null operation maps to an empty Disposable, so setDisposable never receives null and
         * disposal does nothing.
         */
        private static Disposable disposable(@Nullable Cancelable operation) {
            return operation == null ? Disposable.empty() : Disposable.fromAction(operation::cancel);
        }
    }
}
