/*
 * Holds one shared RxJava IO scheduler, created on first class use.
 */
package app.wallpaper.rx;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoSchedulerHolder {
    public static final IoScheduler instance = new IoScheduler();
}
