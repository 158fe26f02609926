/*
 * Exposes the API category's GraphQL and REST calls as Rx types. Each public method packs this
 * binding, the request, an optional apiName and an id into a small emitter object. That object
 * goes to RxAdapters.CancelableBehaviors for a Single, or straight into an RxSubscriptionOperation
 * for GraphQL subscriptions. The static helpers a through r each forward one callback-taking call
 * to the stored category and return its Cancelable unchanged, so the cancelable adapters can link
 * disposal to it.
 */
package com.amplifyframework.rx;

import androidx.annotation.NonNull;

import com.amplifyframework.api.ApiCategoryBehavior;
import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.api.rest.RestOptions;
import com.amplifyframework.api.rest.RestResponse;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.async.Cancelable;

import io.reactivex.rxjava3.core.Single;

/**
 * The Amplify API category (GraphQL and REST) as RxJava 3 types.
 */
public final class RxApiBinding {
    /**
     * Every helper reads this field, so all calls go to the category given at construction.
     */
    final ApiCategoryBehavior api;

    RxApiBinding() {
        // Amplify.API is read once, here, and later changes to it are not seen by this binding.
        // The second constructor accepts any ApiCategoryBehavior in its place.
        this(Amplify.API);
    }

    RxApiBinding(@NonNull ApiCategoryBehavior api) {
        this.api = api;
    }

    @NonNull
    public <T> Single<GraphQLResponse<T>> query(@NonNull GraphQLRequest<T> graphQlRequest) {
        // Ids are specific to each emitter class. query uses 1 with RxApiEmitter but 0 with
        // ApiGraphQlEmitter, and mutate uses 0 and 1 the other way round.
        return RxAdapters.CancelableBehaviors.toSingle(new RxApiEmitter(this, graphQlRequest, 1));
    }

    @NonNull
    public <T> Single<GraphQLResponse<T>> query(@NonNull String apiName, @NonNull GraphQLRequest<T> graphQlRequest) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiGraphQlEmitter(this, apiName, graphQlRequest, 0));
    }

    @NonNull
    public <T> Single<GraphQLResponse<T>> mutate(@NonNull GraphQLRequest<T> graphQlRequest) {
        return RxAdapters.CancelableBehaviors.toSingle(new RxApiEmitter(this, graphQlRequest, 0));
    }

    @NonNull
    public <T> Single<GraphQLResponse<T>> mutate(@NonNull String apiName, @NonNull GraphQLRequest<T> graphQlRequest) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiGraphQlEmitter(this, apiName, graphQlRequest, 1));
    }

    @NonNull
    public <T> RxOperations.RxSubscriptionOperation<GraphQLResponse<T>> subscribe(
            @NonNull GraphQLRequest<T> graphQlRequest) {
        // A subscription returns an RxSubscriptionOperation built directly from the emitter with
        // id 2, not a Single from CancelableBehaviors.
        return new RxOperations.RxSubscriptionOperation<>(new RxApiEmitter(this, graphQlRequest, 2));
    }

    @NonNull
    public <T> RxOperations.RxSubscriptionOperation<GraphQLResponse<T>> subscribe(@NonNull String apiName,
            @NonNull GraphQLRequest<T> graphQlRequest) {
        // The named form also uses id 2, its own id for subscribe within ApiGraphQlEmitter.
        return new RxOperations.RxSubscriptionOperation<>(new ApiGraphQlEmitter(this, apiName, graphQlRequest, 2));
    }

    @NonNull
    public Single<RestResponse> get(@NonNull RestOptions request) {
        // REST verbs use ids 0 to 5 in the order get, put, post, delete, head, patch.
        // DefaultApiRestEmitter and ApiRestEmitter share this numbering, as the paired methods
        // below show.
        return RxAdapters.CancelableBehaviors.toSingle(new DefaultApiRestEmitter(this, request, 0));
    }

    @NonNull
    public Single<RestResponse> get(@NonNull String apiName, @NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiRestEmitter(this, apiName, request, 0));
    }

    @NonNull
    public Single<RestResponse> put(@NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new DefaultApiRestEmitter(this, request, 1));
    }

    @NonNull
    public Single<RestResponse> put(@NonNull String apiName, @NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiRestEmitter(this, apiName, request, 1));
    }

    @NonNull
    public Single<RestResponse> post(@NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new DefaultApiRestEmitter(this, request, 2));
    }

    @NonNull
    public Single<RestResponse> post(@NonNull String apiName, @NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiRestEmitter(this, apiName, request, 2));
    }

    @NonNull
    public Single<RestResponse> delete(@NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new DefaultApiRestEmitter(this, request, 3));
    }

    @NonNull
    public Single<RestResponse> delete(@NonNull String apiName, @NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiRestEmitter(this, apiName, request, 3));
    }

    @NonNull
    public Single<RestResponse> head(@NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new DefaultApiRestEmitter(this, request, 4));
    }

    @NonNull
    public Single<RestResponse> head(@NonNull String apiName, @NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiRestEmitter(this, apiName, request, 4));
    }

    @NonNull
    public Single<RestResponse> patch(@NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new DefaultApiRestEmitter(this, request, 5));
    }

    @NonNull
    public Single<RestResponse> patch(@NonNull String apiName, @NonNull RestOptions request) {
        return RxAdapters.CancelableBehaviors.toSingle(new ApiRestEmitter(this, apiName, request, 5));
    }

    /**
     * Helper letters do not follow the verb order. For example, a is the named-API POST and o is
     * the default-API POST.
     */
    static Cancelable a(RxApiBinding binding, String apiName, RestOptions request, Consumer onResult,
            Consumer onError) {
        // The category's Cancelable goes back to the caller untouched. A null from the category
        // reaches CancelableBehaviors, which treats it as nothing to cancel.
        return binding.api.post(apiName, request, onResult, onError);
    }

    static Cancelable b(RxApiBinding binding, String apiName, RestOptions request, Consumer onResult,
            Consumer onError) {
        return binding.api.get(apiName, request, onResult, onError);
    }

    static Cancelable c(RxApiBinding binding, RestOptions request, Consumer onResult, Consumer onError) {
        return binding.api.patch(request, onResult, onError);
    }

    static Cancelable d(RxApiBinding binding, RestOptions request, Consumer onResult, Consumer onError) {
        return binding.api.put(request, onResult, onError);
    }

    static Cancelable e(RxApiBinding binding, String apiName, RestOptions request, Consumer onResult,
            Consumer onError) {
        return binding.api.patch(apiName, request, onResult, onError);
    }

    /**
     * f and h are the named-API GraphQL mutate and query, and i and p are the forms without an
     * apiName.
     */
    static Cancelable f(RxApiBinding binding, String apiName, GraphQLRequest request, Consumer onResult,
            Consumer onError) {
        return binding.api.mutate(apiName, request, onResult, onError);
    }

    static Cancelable g(RxApiBinding binding, RestOptions request, Consumer onResult, Consumer onError) {
        return binding.api.head(request, onResult, onError);
    }

    static Cancelable h(RxApiBinding binding, String apiName, GraphQLRequest request, Consumer onResult,
            Consumer onError) {
        return binding.api.query(apiName, request, onResult, onError);
    }

    static Cancelable i(RxApiBinding binding, GraphQLRequest request, Consumer onResult, Consumer onError) {
        return binding.api.query(request, onResult, onError);
    }

    static Cancelable j(RxApiBinding binding, RestOptions request, Consumer onResult, Consumer onError) {
        return binding.api.delete(request, onResult, onError);
    }

    static Cancelable k(RxApiBinding binding, String apiName, RestOptions request, Consumer onResult,
            Consumer onError) {
        return binding.api.delete(apiName, request, onResult, onError);
    }

    /**
     * Stream helpers pass all four callbacks through in order, including onStart, and return the
     * subscription's Cancelable.
     */
    static Cancelable l(RxApiBinding binding, String apiName, GraphQLRequest request, Consumer onStart,
            Consumer onItem, Consumer onError, Action onComplete) {
        return binding.api.subscribe(apiName, request, onStart, onItem, onError, onComplete);
    }

    static Cancelable m(RxApiBinding binding, RestOptions request, Consumer onResult, Consumer onError) {
        return binding.api.get(request, onResult, onError);
    }

    /**
     * n is the subscribe without an apiName, matching l with an apiName.
     */
    static Cancelable n(RxApiBinding binding, GraphQLRequest request, Consumer onStart, Consumer onItem,
            Consumer onError, Action onComplete) {
        return binding.api.subscribe(request, onStart, onItem, onError, onComplete);
    }

    static Cancelable o(RxApiBinding binding, RestOptions request, Consumer onResult, Consumer onError) {
        return binding.api.post(request, onResult, onError);
    }

    static Cancelable p(RxApiBinding binding, GraphQLRequest request, Consumer onResult, Consumer onError) {
        return binding.api.mutate(request, onResult, onError);
    }

    static Cancelable q(RxApiBinding binding, String apiName, RestOptions request, Consumer onResult,
            Consumer onError) {
        return binding.api.head(apiName, request, onResult, onError);
    }

    static Cancelable r(RxApiBinding binding, String apiName, RestOptions request, Consumer onResult,
            Consumer onError) {
        return binding.api.put(apiName, request, onResult, onError);
    }
}
