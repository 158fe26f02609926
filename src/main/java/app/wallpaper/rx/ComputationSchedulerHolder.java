/*
 * Holds one shared RxJava computation scheduler, created when this class is first initialized.
 */
package app.wallpaper.rx;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class ComputationSchedulerHolder {
    public static final ComputationScheduler instance = new ComputationScheduler();
}
