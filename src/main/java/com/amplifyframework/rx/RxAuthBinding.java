/*
 * Exposes the auth category's sign-up, sign-in, device, password and sign-out calls as Rx types.
 * Calls that yield a value go through RxAdapters.VoidBehaviors.toSingle, and calls that only
 * finish go through toCompletable. Each wraps a small emitter built from this binding (or from the
 * auth field directly), the arguments and an id. The static helpers a through o each forward one
 * callback-taking call to the stored category. Because these calls return nothing to cancel,
 * disposing a subscription cannot stop a call that has already started.
 */
package com.amplifyframework.rx;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.amplifyframework.auth.AuthCategoryBehavior;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.core.Consumer;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * The Amplify auth category as RxJava 3 types.
 */
public final class RxAuthBinding {
    /**
     * Every helper reads this field, so each call goes to the category chosen at construction.
     */
    final AuthCategoryBehavior auth;

    RxAuthBinding() {
        // Amplify.Auth is read once, when the binding is built. RxAmplify builds its copy while
        // that class initializes.
        this(Amplify.Auth);
    }

    RxAuthBinding(@NonNull AuthCategoryBehavior auth) {
        this.auth = auth;
    }

    @NonNull
    public Single<AuthSignUpResult> signUp(@NonNull String username, @NonNull String password,
            @NonNull AuthSignUpOptions options) {
        // RxMixedEmitter carries two values, an options object and an id. The id is 0 here, 2 for
        // signIn with options, and 1 for signInWithSocialWebUI with options.
        return RxAdapters.VoidBehaviors.toSingle(new RxMixedEmitter(this, username, password, options, 0));
    }

    @NonNull
    public Single<AuthSignUpResult> confirmSignUp(@NonNull String username, @NonNull String confirmationCode) {
        // RxAuthPairEmitter carries two strings and serves both Single and Completable methods.
        // Its ids 0 and 1 are reused between the two groups: signIn and confirmSignUp here,
        // confirmResetPassword and updatePassword below.
        return RxAdapters.VoidBehaviors.toSingle(new RxAuthPairEmitter(this, username, confirmationCode, 1));
    }

    @NonNull
    public Single<AuthSignUpResult> resendSignUpCode(@NonNull String username) {
        // RxAuthVoidEmitter carries one string. Its ids are 0 for resendSignUpCode, 1 for
        // confirmSignIn and 2 for resetPassword.
        return RxAdapters.VoidBehaviors.toSingle(new RxAuthVoidEmitter(this, username, 0));
    }

    @NonNull
    public Single<AuthSignInResult> signIn(@NonNull String username, @NonNull String password,
            @NonNull AuthSignInOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxMixedEmitter(this, username, password, options, 2));
    }

    @NonNull
    public Single<AuthSignInResult> signIn(@NonNull String username, @NonNull String password) {
        return RxAdapters.VoidBehaviors.toSingle(new RxAuthPairEmitter(this, username, password, 0));
    }

    @NonNull
    public Single<AuthSignInResult> confirmSignIn(@NonNull String confirmationCode) {
        return RxAdapters.VoidBehaviors.toSingle(new RxAuthVoidEmitter(this, confirmationCode, 1));
    }

    @NonNull
    public Single<AuthSignInResult> signInWithSocialWebUI(@NonNull AuthProvider provider,
            @NonNull Activity callingActivity) {
        // The provider and activity travel in the order signInWithSocialWebUI takes them. Helper j
        // makes the same call with that order.
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, provider, callingActivity, 0));
    }

    @NonNull
    public Single<AuthSignInResult> signInWithSocialWebUI(@NonNull AuthProvider provider,
            @NonNull Activity callingActivity, @NonNull AuthWebUISignInOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxMixedEmitter(this, provider, callingActivity, options, 1));
    }

    @NonNull
    public Single<AuthSignInResult> signInWithWebUI(@NonNull Activity callingActivity) {
        // The calling Activity is passed through, because the web sign-in call on the category
        // takes it as an argument.
        return RxAdapters.VoidBehaviors.toSingle(new RxAuthHubEmitter(0, this, callingActivity));
    }

    @NonNull
    public Single<AuthSignInResult> signInWithWebUI(@NonNull Activity callingActivity,
            @NonNull AuthWebUISignInOptions options) {
        return RxAdapters.VoidBehaviors.toSingle(new RxPredictionEmitter(this, callingActivity, options));
    }

    @NonNull
    public Single<AuthSession> fetchAuthSession() {
        // AuthCategoryEmitter holds the category itself rather than this binding, so it needs no
        // extra arguments beyond its id.
        return RxAdapters.VoidBehaviors.toSingle(new AuthCategoryEmitter(auth, 1));
    }

    @NonNull
    public Completable rememberDevice() {
        // The Completable only signals completion. An error from the call reaches the subscriber
        // through tryOnError in toCompletable.
        return RxAdapters.VoidBehaviors.toCompletable(new AuthCategoryEmitter(auth, 1));
    }

    @NonNull
    public Completable forgetDevice() {
        return RxAdapters.VoidBehaviors.toCompletable(new AuthCategoryEmitter(auth, 2));
    }

    @NonNull
    public Completable forgetDevice(@NonNull AuthDevice device) {
        return RxAdapters.VoidBehaviors.toCompletable(new RxAuthHubEmitter(0, this, device));
    }

    @NonNull
    public Single<List<AuthDevice>> fetchDevices() {
        return RxAdapters.VoidBehaviors.toSingle(new AuthCategoryEmitter(auth, 0));
    }

    @NonNull
    public Single<AuthResetPasswordResult> resetPassword(@NonNull String username) {
        // The result is a Single, unlike confirmResetPassword, which only completes.
        return RxAdapters.VoidBehaviors.toSingle(new RxAuthVoidEmitter(this, username, 2));
    }

    @NonNull
    public Completable confirmResetPassword(@NonNull String newPassword, @NonNull String confirmationCode) {
        return RxAdapters.VoidBehaviors.toCompletable(new RxAuthPairEmitter(this, newPassword, confirmationCode, 0));
    }

    @NonNull
    public Completable updatePassword(@NonNull String oldPassword, @NonNull String newPassword) {
        return RxAdapters.VoidBehaviors.toCompletable(new RxAuthPairEmitter(this, oldPassword, newPassword, 1));
    }

    @NonNull
    public Completable signOut() {
        return RxAdapters.VoidBehaviors.toCompletable(new AuthCategoryEmitter(auth, 0));
    }

    @NonNull
    public Completable signOut(@NonNull AuthSignOutOptions options) {
        // Sign-out with options goes through RxAuthHubEmitter with id 1, carrying the options
        // object.
        return RxAdapters.VoidBehaviors.toCompletable(new RxAuthHubEmitter(1, this, options));
    }

    /**
     * Helpers that take an Action (c, d, f, k) serve the Completable methods. Those that take a
     * result Consumer serve the Single methods.
     */
    static void a(RxAuthBinding binding, String username, String password, Consumer onResult, Consumer onError) {
        binding.auth.signIn(username, password, onResult, onError);
    }

    static void b(RxAuthBinding binding, String username, String code, Consumer onResult, Consumer onError) {
        binding.auth.confirmSignUp(username, code, onResult, onError);
    }

    /**
     * newPassword comes first here, matching the argument order of confirmResetPassword on the
     * category.
     */
    static void c(RxAuthBinding binding, String newPassword, String code, Action onComplete, Consumer onError) {
        binding.auth.confirmResetPassword(newPassword, code, onComplete, onError);
    }

    static void d(RxAuthBinding binding, AuthSignOutOptions options, Action onComplete, Consumer onError) {
        binding.auth.signOut(options, onComplete, onError);
    }

    static void e(RxAuthBinding binding, String username, Consumer onResult, Consumer onError) {
        binding.auth.resendSignUpCode(username, onResult, onError);
    }

    /**
     * The old password comes before the new one, matching the public updatePassword.
     */
    static void f(RxAuthBinding binding, String oldPassword, String newPassword, Action onComplete,
            Consumer onError) {
        binding.auth.updatePassword(oldPassword, newPassword, onComplete, onError);
    }

    static void g(RxAuthBinding binding, String code, Consumer onResult, Consumer onError) {
        binding.auth.confirmSignIn(code, onResult, onError);
    }

    static void h(RxAuthBinding binding, String username, String password, AuthSignInOptions options,
            Consumer onResult, Consumer onError) {
        binding.auth.signIn(username, password, options, onResult, onError);
    }

    /**
     * i is the web sign-in with options, and l is the one without.
     */
    static void i(RxAuthBinding binding, Activity activity, AuthWebUISignInOptions options, Consumer onResult,
            Consumer onError) {
        binding.auth.signInWithWebUI(activity, options, onResult, onError);
    }

    static void j(RxAuthBinding binding, AuthProvider provider, Activity activity, Consumer onResult,
            Consumer onError) {
        binding.auth.signInWithSocialWebUI(provider, activity, onResult, onError);
    }

    static void k(RxAuthBinding binding, AuthDevice device, Action onComplete, Consumer onError) {
        binding.auth.forgetDevice(device, onComplete, onError);
    }

    static void l(RxAuthBinding binding, Activity activity, Consumer onResult, Consumer onError) {
        binding.auth.signInWithWebUI(activity, onResult, onError);
    }

    /**
     * m is the social web sign-in with options, and j is the one without.
     */
    static void m(RxAuthBinding binding, AuthProvider provider, Activity activity, AuthWebUISignInOptions options,
            Consumer onResult, Consumer onError) {
        binding.auth.signInWithSocialWebUI(provider, activity, options, onResult, onError);
    }

    static void n(RxAuthBinding binding, String username, Consumer onResult, Consumer onError) {
        binding.auth.resetPassword(username, onResult, onError);
    }

    /**
     * o is the only helper that takes sign-up options, and is used for the options-taking signUp.
     */
    static void o(RxAuthBinding binding, String username, String password, AuthSignUpOptions options,
            Consumer onResult, Consumer onError) {
        binding.auth.signUp(username, password, options, onResult, onError);
    }
}
