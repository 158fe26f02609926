/*
 * Holds one shared RxJava single-thread scheduler, built on first class use.
 */
package app.wallpaper.rx;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleSchedulerHolder {
    public static final SingleScheduler instance = new SingleScheduler();
}
