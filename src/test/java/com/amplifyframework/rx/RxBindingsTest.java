/*
 * Checks that each Rx binding forwards its calls to a category and turns the category's callbacks
 * into Rx results. The categories are fakes built by a dynamic proxy. fake records every call in
 * calls and answers through the callback arguments, so each test can assert two things: the value
 * or error the caller sees, and the exact sequence of category methods reached, with their
 * argument counts. get and all block on the returned Single or Observable to read its outcome. The
 * last tests drive the Hub and Storage through RxAmplify and exercise the emitter adapters
 * directly.
 */
package com.amplifyframework.rx;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amplifyframework.api.ApiCategoryBehavior;
import com.amplifyframework.api.ApiException;
import com.amplifyframework.auth.AuthCategoryBehavior;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.datastore.DataStoreCategoryBehavior;
import com.amplifyframework.datastore.DataStoreException;
import com.amplifyframework.hub.HubChannel;
import com.amplifyframework.hub.HubEvent;
import com.amplifyframework.predictions.PredictionsCategory;
import com.amplifyframework.predictions.PredictionsCategoryBehavior;
import com.amplifyframework.storage.StorageCategoryBehavior;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageTransferProgress;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class RxBindingsTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty list.
     * Entries are the method name with its argument count appended, e.g. "signIn4".
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * A category that records each call (name + argument count) and answers through its callbacks:
     * with error, or else a result (the last value), an action's completion, or a stream
     * (values[0] to onStart, values[1] as the item, then completion).
     */
    private <T> T fake(Class<T> category, Throwable error, Object... values) {
        return category.cast(Proxy.newProxyInstance(category.getClassLoader(), new Class<?>[] {category},
                (proxy, method, args) -> {
                    // The callbacks are read from the end of args. For signIn("u", "p") the
                    // binding passes four arguments, so n is 4, args[3] is the error consumer and
                    // args[2] is the success consumer that receives "done".
                    int n = args.length;
                    calls.add(method.getName() + n);
                    Object last = args[n - 1];
                    // A trailing Action marks a streaming call laid out as onStart, onItem,
                    // onError, onComplete. On error only the second-to-last consumer is called, so
                    // the stream never starts.
                    if (last instanceof Action) {
                        if (error != null) {
                            ((Consumer) args[n - 2]).accept(error);
                            return null;
                        }
                        ((Consumer) args[n - 4]).accept(values[0]);
                        ((Consumer) args[n - 3]).accept(values[1]);
                        ((Action) last).call();
                    } else if (error != null) {
                        ((Consumer) last).accept(error);
                    } else if (args[n - 2] instanceof Action) {
                        ((Action) args[n - 2]).call();
                    } else {
                        ((Consumer) args[n - 2]).accept(values[values.length - 1]);
                    }
                    // Every call answers null, including methods whose return type is an
                    // operation, so results reach the caller only through the callbacks.
                    return null;
                }));
    }

    private static Object get(Single<?> single) {
        // blockingGet waits for success and rethrows an error, so a failing binding fails the test
        // at this point.
        return single.blockingGet();
    }

    private static List<?> all(Observable<?> observable) {
        // toList gathers every item until completion, so the stream must complete or this call
        // blocks.
        return observable.toList().blockingGet();
    }

    @Test
    public void authCallsReachTheCategoryAndAnswerTheCaller() {
        // With no error and a single value, every non-stream call hands "done" to its success
        // consumer, and void calls end through their Action.
        RxAuthBinding auth = new RxAuthBinding(fake(AuthCategoryBehavior.class, null, "done"));
        assertEquals("done", get(auth.signIn("u", "p")));
        assertEquals("done", get(auth.signUp("u", "p", null)));
        assertEquals("done", get(auth.signInWithWebUI(null, null)));
        assertEquals("done", get(auth.fetchDevices()));
        // forgetDevice and updatePassword complete without a value, matching the Action path in
        // fake.
        auth.forgetDevice(null).test().assertComplete();
        auth.updatePassword("old", "new").test().assertComplete();
        // Each count is the caller's own arguments plus the two callbacks; for example,
        // signUp("u", "p", null) gives 3 + 2 = 5.
        assertEquals(asList("signIn4", "signUp5", "signInWithWebUI4", "fetchDevices2", "forgetDevice3",
                "updatePassword4"), calls);
        AuthException failure = new AuthException("denied", "sign in again");
        // Each call gets a fresh fake holding only the error, which checks that the failure handed
        // to the last consumer comes back unchanged through assertError.
        new RxAuthBinding(fake(AuthCategoryBehavior.class, failure)).signOut().test().assertError(failure);
        new RxAuthBinding(fake(AuthCategoryBehavior.class, failure)).confirmSignIn("1").test().assertError(failure);
    }

    @Test
    public void apiCallsReachTheCategoryAndAnswerTheCaller() {
        RxApiBinding api = new RxApiBinding(fake(ApiCategoryBehavior.class, null, "sub-1", "response"));
        assertEquals("response", get(api.mutate(null)));
        assertEquals("response", get(api.get("rest", null)));
        assertEquals("response", get(api.delete(null)));
        // subscribe5 is the request plus onStart, onNext, onError and onComplete. fake feeds
        // "sub-1" to onStart, which the binding exposes as connection state, and "response" as the
        // only data item.
        RxOperations.RxSubscriptionOperation<?> subscription = api.subscribe(null);
        assertEquals(asList("response"), all(subscription.observeSubscriptionData()));
        subscription.observeConnectionState().test().assertValue("sub-1");
        assertEquals(asList("mutate3", "get4", "delete3", "subscribe5"), calls);
        ApiException failure = new ApiException("offline", "retry");
        api = new RxApiBinding(fake(ApiCategoryBehavior.class, failure));
        api.query(null).test().assertError(failure);
        // A streaming call with an error reaches only the error consumer, so the data stream fails
        // without emitting anything.
        api.subscribe("graphql", null).observeSubscriptionData().test().assertError(failure);
    }

    @Test
    public void dataStoreCallsReachTheCategoryAndAnswerTheCaller() {
        AtomicBoolean cancelled = new AtomicBoolean();
        Cancelable observation = () -> cancelled.set(true);
        RxDataStoreBinding dataStore = new RxDataStoreBinding(
                fake(DataStoreCategoryBehavior.class, null, observation, asList("a", "b").iterator()));
        assertEquals(asList("a", "b"), all(dataStore.query(Model.class)));
        assertEquals(1, all(dataStore.observe()).size());
        // Once the observe stream has finished, the Cancelable handed to its start consumer has
        // been cancelled.
        assertTrue(cancelled.get());
        // The cast makes values a one-element array holding null rather than a null array. That
        // keeps values[values.length - 1] valid whichever callback save3 uses.
        new RxDataStoreBinding(fake(DataStoreCategoryBehavior.class, null, (Object) null)).save(null).test()
                .assertComplete();
        assertEquals(asList("query3", "observe4", "save3"), calls);
        DataStoreException failure = new DataStoreException("locked", "retry");
        new RxDataStoreBinding(fake(DataStoreCategoryBehavior.class, failure)).clear().test().assertError(failure);
    }

    @Test
    public void predictionsCallsReachTheCategoryAndAmplifysFailureTheCaller() {
        RxPredictionsBinding predictions = new RxPredictionsBinding(
                fake(PredictionsCategoryBehavior.class, null, "done"));
        // translateText reaches two different category methods: translateText3 for the
        // one-argument form and translateText5 for the form with three arguments.
        assertEquals("done", get(predictions.translateText("hi")));
        assertEquals("done", get(predictions.translateText("hi", null, null)));
        assertEquals("done", get(predictions.identify(null, null, null)));
        assertEquals("done", get(predictions.interpret("hi", null)));
        assertEquals(asList("translateText3", "translateText5", "identify5", "interpret4"), calls);
        // No plugin added: Amplify's own failure reaches the error consumer.
        new RxPredictionsBinding(new PredictionsCategory()).interpret("hi").test()
                .assertError(IllegalStateException.class);
    }

    @Test
    public void hubEventsReachTheSubscriberUntilDisposed() throws InterruptedException {
        // The subscription is live before publishing, so the first event already has a listener.
        TestObserver<HubEvent<?>> events = RxAmplify.Hub.on(HubChannel.PREDICTIONS).test();
        HubEvent<?> event = HubEvent.create("first");
        Amplify.Hub.publish(HubChannel.PREDICTIONS, event);
        // Delivery is asynchronous, so the test waits for the first event before disposing.
        events.awaitCount(1).dispose();
        Amplify.Hub.publish(HubChannel.PREDICTIONS, HubEvent.create("second"));
        // Gives a late delivery of "second" time to arrive. assertValuesOnly then shows it never
        // came and that the stream neither completed nor failed.
        Thread.sleep(200);
        events.assertValuesOnly(event);
    }

    @Test
    public void storageDownloadRunsThroughTheEmitters() {
        File file = new File("w.jpg");
        StorageDownloadFileResult result = StorageDownloadFileResult.fromFile(file);
        RxStorageBinding storage = new RxStorageBinding(fake(StorageCategoryBehavior.class, null, result));
        // downloadFile6 ends in the error consumer, so args[4] receives the result. assertSame
        // confirms the exact object passes through to observeResult.
        assertSame(result, storage.downloadFile("w.jpg", file).observeResult().blockingGet());
        assertEquals(asList("downloadFile6"), calls);
        StorageException failure = new StorageException("no such key", "check the key");
        new RxStorageBinding(fake(StorageCategoryBehavior.class, failure)).downloadFile("x", file)
                .observeResult().test().assertError(failure);
        // This JVM's Amplify has no storage plugin: its failure reaches the error consumer.
        RxAmplify.Storage.downloadFile("w.jpg", file).observeResult().test().assertError(IllegalStateException.class);
    }

    @Test
    public void adaptersRouteValuesAndErrors() throws Throwable {
        Throwable failure = new ApiException("offline", "retry");
        // Each adapter takes an emitter and an integer code. The asserts show that code 2 turns an
        // accepted value into the Single's result and code 1 turns a throwable into its error.
        Single.create(e -> new SingleEmitterConsumer(e, 2).accept("v")).test().assertResult("v");
        Single.create(e -> new SingleEmitterConsumer(e, 1).accept(failure)).test().assertError(failure);
        // For ObservableEmitterConsumer, code 0 emits an item without ending the stream, and codes
        // 5 and 3 end it with the error.
        Observable.create(e -> {
            new ObservableEmitterConsumer(e, 0).accept("v");
            new ObservableEmitterConsumer(e, 5).accept(failure);
        }).test().assertValue("v").assertError(failure);
        Observable.create(e -> new ObservableEmitterConsumer(e, 3).accept(failure)).test().assertError(failure);
        AtomicBoolean done = new AtomicBoolean();
        // RxConsumerAdapter's code selects the target: 0 calls the Action, 1 passes to
        // OnConnectedConsumer, 2 stores in an AtomicReference and 3 publishes to a subject.
        new RxConsumerAdapter(0, (Action) () -> done.set(true)).accept(null);
        assertTrue(done.get());
        RxOperations.RxSubscriptionOperation.OnConnectedConsumer connected =
                new RxOperations.RxSubscriptionOperation.OnConnectedConsumer();
        new RxConsumerAdapter(1, connected).accept("sub-1");
        // The value was accepted before this subscription existed and is still seen, so connected
        // keeps it for late subscribers.
        connected.connected.test().assertValue("sub-1");
        AtomicReference<Cancelable> operation = new AtomicReference<>();
        Cancelable cancelable = () -> { };
        new RxConsumerAdapter(2, operation).accept(cancelable);
        assertSame(cancelable, operation.get());
        PublishSubject<Object> progress = PublishSubject.create();
        // A PublishSubject delivers only to current subscribers, so the observer is attached
        // before the update is sent.
        TestObserver<Object> updates = progress.test();
        StorageTransferProgress update = new StorageTransferProgress(1, 2);
        new RxConsumerAdapter(3, progress).accept(update);
        updates.assertValue(update);
    }
}
