/*
 * Hands out one of two shared RxJava schedulers, chosen by the kind fixed at construction. get
 * never builds a scheduler; it returns a holder's existing instance.
 */
package actions;

import app.wallpaper.rx.ComputationSchedulerHolder;
import app.wallpaper.rx.NewThreadSchedulerHolder;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;

/**
 * Supplies a shared scheduler by kind: 5 the computation scheduler, any other the new-thread one.
 */
public final class ActionWrapper implements Supplier<Scheduler> {
    public final int kind;

    public ActionWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Scheduler get() {
        // The same kind gives back the same holder instance on every call, so callers share one
        // scheduler.
        switch (kind) {
            case 5:
                return ComputationSchedulerHolder.instance;
            default:
                return NewThreadSchedulerHolder.instance;
        }
    }
}
