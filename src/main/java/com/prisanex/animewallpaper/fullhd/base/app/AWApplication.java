/*
 * Starts the app-wide services and shows an ad whenever the app process comes to the foreground.
 * In onCreate, the object registers itself both for activity lifecycle callbacks and as an
 * observer of the ProcessLifecycleOwner. It creates the AdManager, then configures Amplify, the
 * theme and the SQL setup. onActivityStarted keeps currentActivity up to date, and onStart later
 * reads it to show the ad. Both of those callbacks require adManager to be non-null, so onCreate
 * has to run before them.
 */
package com.prisanex.animewallpaper.fullhd.base.app;

import ads.AdManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import callbacks.ShowAdCallback;

import com.amplifyframework.AmplifyException;
import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.prisanex.animewallpaper.fullhd.utils.InitSQL;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;
import com.prisanex.animewallpaper.fullhd.utils.Utils;

import common.Companion;

import kotlin.jvm.internal.Intrinsics;

public final class AWApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    public static final Companion version = new Companion(1, 0);

    /**
     * Assigned to this object in onCreate. It stays null until then.
     */
    public static AWApplication instance;

    public Activity currentActivity = null;

    public AdManager adManager = null;

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity is recorded only while adManager.isShowing is false. While the manager
        // reports an ad as showing, any started activity is ignored and currentActivity keeps the
        // previous value. Intrinsics.checkNotNull throws a NullPointerException if adManager is
        // not created yet.
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdManager adManager = this.adManager;
        Intrinsics.checkNotNull(adManager);
        if (!adManager.isShowing) {
            this.currentActivity = activity;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both registrations happen before adManager exists. This is safe only because the
        // callbacks fire after onCreate returns, and by then adManager has been assigned.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        adManager = new AdManager(this);
        instance = this;

        // Amplify requires every plugin to be added before configure is called. Utils.initTheme
        // and the InitSQL setup sit inside the same try block, so an AmplifyException from
        // configuring also skips both of them. The failure is only logged.
        try {
            // Add these lines to add the AWSCognitoAuthPlugin and AWSS3StoragePlugin plugins
            Amplify.addPlugin(new AWSCognitoAuthPlugin());
            Amplify.addPlugin(new AWSS3StoragePlugin());
            Amplify.configure(getApplicationContext());

            Utils.initTheme(this);

            new InitSQL(this, new SQLHelper(this));

            Log.i("MyAmplifyApp", "Initialized Amplify");
        } catch (AmplifyException error) {
            Log.e("MyAmplifyApp", "Could not initialize Amplify", error);
        }
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        AdManager adManager = this.adManager;
        Intrinsics.checkNotNull(adManager);
        Activity currentActivity = this.currentActivity;
        Intrinsics.checkNotNull(currentActivity);
        adManager.show(currentActivity, new ShowAdCallback());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // This callback and the other activity callbacks below do nothing beyond rejecting a null
        // argument. Only onActivityStarted has real work.
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
