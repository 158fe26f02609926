/*
 * Gives each Amplify category one shared Rx binding as a static field. All are built once, when
 * this class initializes, through their no-argument constructors.
 */
package com.amplifyframework.rx;

/**
 * Amplify's categories as RxJava 3 types.
 */
public final class RxAmplify {
    public static final RxApiBinding API = new RxApiBinding();
    public static final RxAuthBinding Auth = new RxAuthBinding();
    public static final RxDataStoreBinding DataStore = new RxDataStoreBinding();
    public static final RxHubBinding Hub = new RxHubBinding();
    public static final RxPredictionsBinding Predictions = new RxPredictionsBinding();
    /**
     * Storage is typed by the RxStorageCategoryBehavior interface, while the other fields use
     * their concrete binding classes.
     */
    public static final RxStorageCategoryBehavior Storage = new RxStorageBinding();

    private RxAmplify() {
    }
}
