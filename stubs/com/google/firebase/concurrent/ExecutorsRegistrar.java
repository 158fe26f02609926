// Stand-in for Firebase's ExecutorsRegistrar (firebase-common): the served class keeps its shared executors in
// package-private fields, so this one holds them under the names the code reads. Each is made on first use.
package com.google.firebase.concurrent;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    /** Background work. */
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(ExecutorsRegistrar::pool);

    /** Short, non-blocking work. */
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(ExecutorsRegistrar::pool);

    /** Blocking work (I/O). */
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(ExecutorsRegistrar::pool);

    private ExecutorsRegistrar() {
    }

    private static ScheduledExecutorService pool() {
        // All three are the same kind of pool sized to the processor count, unlike Firebase, which
        // gives blocking work an unbounded pool.
        return Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors());
    }
}
