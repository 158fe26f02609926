/*
 * Exposes DataStore save, delete, query, observe and clear as Rx types. Save and delete return a
 * result the Rx side discards: each result emitter is wrapped in VoidResultEmitterAdapter and run
 * as a Completable. Queries arrive as a single result, which is flatMapped with RxIteratorMapper
 * into an Observable. e and f turn an Iterator into an Observable that emits each element and then
 * completes. Observations adapt a void stream emitter to the cancelable stream shape, and b keeps
 * the operation reported at start so that disposal can cancel it.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.async.NoOpCancelable;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.query.QueryOptions;
import com.amplifyframework.core.model.query.predicate.QueryPredicate;
import com.amplifyframework.datastore.DataStoreCategoryBehavior;
import com.amplifyframework.datastore.DataStoreItemChange;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Amplify DataStore category as RxJava 3 types.
 */
public final class RxDataStoreBinding {
    /**
     * All helpers read this field, so each call reaches the category chosen at construction.
     */
    final DataStoreCategoryBehavior dataStore;

    RxDataStoreBinding() {
        // Amplify.DataStore is read once, when the binding is built.
        this(Amplify.DataStore);
    }

    RxDataStoreBinding(@NonNull DataStoreCategoryBehavior dataStore) {
        this.dataStore = dataStore;
    }

    @NonNull
    public <T extends Model> Completable save(@NonNull T item) {
        // The saved item is dropped, so subscribers see only completion or an error.
        return RxAdapters.VoidBehaviors.toCompletable(new VoidResultEmitterAdapter(new RxDataStoreModelEmitter(this, item, 0)));
    }

    @NonNull
    public <T extends Model> Completable save(@NonNull T item, @NonNull QueryPredicate predicate) {
        // The predicate travels with the item to the save call that takes a predicate, helper n.
        return RxAdapters.VoidBehaviors.toCompletable(new VoidResultEmitterAdapter(new RxDataStoreQueryEmitter(this, item, predicate, 0)));
    }

    @NonNull
    public <T extends Model> Completable delete(@NonNull T item) {
        return RxAdapters.VoidBehaviors.toCompletable(new VoidResultEmitterAdapter(new RxDataStoreModelEmitter(this, item, 1)));
    }

    @NonNull
    public <T extends Model> Completable delete(@NonNull T item, @NonNull QueryPredicate predicate) {
        return RxAdapters.VoidBehaviors.toCompletable(new VoidResultEmitterAdapter(new RxDataStoreQueryEmitter(this, item, predicate, 1)));
    }

    @NonNull
    public <T extends Model> Observable<T> query(@NonNull Class<T> itemClass) {
        // The query result reaches the subscriber as separate items rather than as one collection.
        return RxAdapters.VoidBehaviors.toSingle(new RxDataStoreClassEmitter(this, itemClass))
                .flatMapObservable(new RxIteratorMapper());
    }

    @NonNull
    public <T extends Model> Observable<T> query(@NonNull Class<T> itemClass, @NonNull QueryPredicate predicate) {
        return RxAdapters.VoidBehaviors.toSingle(new RxDataStorePredicateEmitter(this, itemClass, predicate))
                .flatMapObservable(new RxIteratorMapper());
    }

    @NonNull
    public <T extends Model> Observable<T> query(@NonNull Class<T> itemClass, @NonNull QueryOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, itemClass, options, 3))
                .flatMapObservable(new RxIteratorMapper());
    }

    @NonNull
    public Observable<DataStoreItemChange<? extends Model>> observe() {
        // VoidStreamEmitterAdapter turns a stream emitter that returns nothing into one that
        // returns a Cancelable, so disposing the Observable has something to cancel.
        return RxAdapters.CancelableBehaviors.toObservable(new VoidStreamEmitterAdapter(new DataStoreCategoryEmitter(dataStore)));
    }

    @NonNull
    public <T extends Model> Observable<DataStoreItemChange<T>> observe(@NonNull Class<T> itemClass) {
        return RxAdapters.CancelableBehaviors.toObservable(new VoidStreamEmitterAdapter(new RxDataStoreClassEmitter(this, itemClass)));
    }

    @NonNull
    public <T extends Model> Observable<DataStoreItemChange<T>> observe(@NonNull Class<T> itemClass,
            @NonNull String uniqueId) {
        // RxPredictionEmitter id 2 carries the class and the uniqueId, the arguments helper o
        // takes.
        return RxAdapters.CancelableBehaviors.toObservable(
                new VoidStreamEmitterAdapter(new RxPredictionEmitter(this, itemClass, uniqueId, 2)));
    }

    @NonNull
    public <T extends Model> Observable<DataStoreItemChange<T>> observe(@NonNull Class<T> itemClass,
            @NonNull QueryPredicate selectionCriteria) {
        return RxAdapters.CancelableBehaviors.toObservable(
                new VoidStreamEmitterAdapter(new RxDataStorePredicateEmitter(this, itemClass, selectionCriteria)));
    }

    @NonNull
    public Completable clear() {
        // The same emitter type used by observe serves here as an action emitter, turned into a
        // Completable.
        return RxAdapters.VoidBehaviors.toCompletable(new DataStoreCategoryEmitter(dataStore));
    }

    static void a(RxDataStoreBinding binding, Model item, Consumer onResult, Consumer onError) {
        binding.dataStore.save(item, onResult, onError);
    }

    /**
     * Streams through a callback-style observe, keeping the Cancelable it starts with so the
     * returned one can stop it.
     */
    static Cancelable b(RxAdapters.VoidBehaviors.StreamEmitter emitter, Consumer onStart, Consumer onItem,
            Consumer onError, Action onComplete) {
        // The holder starts as a no-op, so cancelling before the start callback fires does nothing
        // instead of hitting null. The AtomicReference lets that callback publish the real
        // operation to the Cancelable returned below, even from another thread.
        AtomicReference<Cancelable> operation = new AtomicReference<>(new NoOpCancelable());
        // RxConsumerAdapter id 2, holding the reference, fills the onStart slot. The caller's
        // item, error and complete callbacks pass through unchanged.
        emitter.streamTo(new RxConsumerAdapter(2, operation), onItem, onError, onComplete);
        // The holder is read when cancel is called, not now, so whatever operation was stored last
        // is the one cancelled.
        return () -> operation.get().cancel();
    }

    static void c(RxDataStoreBinding binding, Class itemClass, Consumer onResult, Consumer onError) {
        binding.dataStore.query(itemClass, onResult, onError);
    }

    static void d(RxDataStoreBinding binding, Class itemClass, QueryOptions options, Consumer onResult,
            Consumer onError) {
        binding.dataStore.query(itemClass, options, onResult, onError);
    }

    static Observable e(Iterator iterator) {
        // Dispatcher id 2 carries an Iterator, and f is the body that drains it.
        return Observable.create(new OnSubscribeDispatcher(2, iterator));
    }

    static void f(Iterator iterator, ObservableEmitter e) {
        // Drains the iterator synchronously inside subscribe, then completes. An empty iterator
        // completes at once with no items. An exception from hasNext or next escapes subscribe,
        // and Observable.create turns it into onError.
        while (iterator.hasNext()) {
            e.onNext(iterator.next());
        }
        e.onComplete();
    }

    static void g(RxDataStoreBinding binding, Class itemClass, QueryPredicate predicate, Consumer onResult,
            Consumer onError) {
        binding.dataStore.query(itemClass, predicate, onResult, onError);
    }

    /**
     * Runs a result emitter as an action emitter: any result completes it.
     */
    static void h(RxAdapters.VoidBehaviors.ResultEmitter emitter, Action onComplete, Consumer onError) {
        // RxConsumerAdapter id 0 wraps onComplete in the result slot, so any result completes the
        // action. Errors pass through as they are.
        emitter.emitTo(new RxConsumerAdapter(0, onComplete), onError);
    }

    static void i(RxDataStoreBinding binding, Model item, Consumer onResult, Consumer onError) {
        binding.dataStore.delete(item, onResult, onError);
    }

    static void j(RxDataStoreBinding binding, Model item, QueryPredicate predicate, Consumer onResult,
            Consumer onError) {
        binding.dataStore.delete(item, predicate, onResult, onError);
    }

    static void l(RxDataStoreBinding binding, Class itemClass, Consumer onStart, Consumer onItem,
            Consumer onError, Action onComplete) {
        binding.dataStore.observe(itemClass, onStart, onItem, onError, onComplete);
    }

    static void m(RxDataStoreBinding binding, Class itemClass, QueryPredicate predicate, Consumer onStart,
            Consumer onItem, Consumer onError, Action onComplete) {
        binding.dataStore.observe(itemClass, predicate, onStart, onItem, onError, onComplete);
    }

    static void n(RxDataStoreBinding binding, Model item, QueryPredicate predicate, Consumer onResult,
            Consumer onError) {
        // n is the predicate form of save, and j is the predicate form of delete.
        binding.dataStore.save(item, predicate, onResult, onError);
    }

    static void o(RxDataStoreBinding binding, Class itemClass, String uniqueId, Consumer onStart,
            Consumer onItem, Consumer onError, Action onComplete) {
        // o observes a single item by its uniqueId, passing all four callbacks through.
        binding.dataStore.observe(itemClass, uniqueId, onStart, onItem, onError, onComplete);
    }

    static void p(Action onComplete, DataStoreItemChange change) {
        // The change itself is ignored; it only serves as the signal to complete.
        onComplete.call();
    }
}
