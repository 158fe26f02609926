/*
 * Exposes a flag that is 1 when RxJava's trampoline scheduler instance is non-null, and 0
 * otherwise.
 */
package schedulers;

import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

/**
 * Reading state runs this class's initializer, which sets up RxJava's trampoline scheduler.
 */
public final class SchedulerSupport {
    public static final int state = TrampolineScheduler.instance() != null ? 1 : 0;
}
