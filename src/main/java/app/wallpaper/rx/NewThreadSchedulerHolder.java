/*
 * Holds one shared RxJava scheduler that starts a new thread for each worker.
 */
package app.wallpaper.rx;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class NewThreadSchedulerHolder {
    public static final NewThreadScheduler instance = new NewThreadScheduler();
}
