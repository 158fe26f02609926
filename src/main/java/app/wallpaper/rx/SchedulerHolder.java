/*
 * Static initialization checks the single and IO scheduler instances for null, publishes the IO
 * scheduler as scheduler and forces SchedulerSupport to initialize.
 */
package app.wallpaper.rx;

import schedulers.SchedulerSupport;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import com.google.android.gms.internal.ads.i71;

import java.util.Objects;

import io.reactivex.rxjava3.core.Scheduler;

import actions.ActionWrapper;

public abstract class SchedulerHolder {
    public static final Scheduler scheduler;

    static {
        Scheduler IO;
        try {
            // Reading SingleSchedulerHolder.instance here initializes that class first. Any
            // failure is rethrown through ExceptionHelper.wrapOrThrow.
            Objects.requireNonNull(SingleSchedulerHolder.instance, "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
        i71.c(new ActionWrapper(5));
        try {
            Objects.requireNonNull(IoSchedulerHolder.instance, "Scheduler Supplier result can't be null");
            IO = IoSchedulerHolder.instance;
        } catch (Throwable ex2) {
            throw ExceptionHelper.wrapOrThrow(ex2);
        }
        // scheduler is the same object as IoSchedulerHolder.instance.
        scheduler = IO;
        // reading the field runs SchedulerSupport's static initializer
        int i = SchedulerSupport.state;
        i71.c(new ActionWrapper(6));
    }
}
