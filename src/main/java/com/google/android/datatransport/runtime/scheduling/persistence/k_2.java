package com.google.android.datatransport.runtime.scheduling.persistence;

/** A function the event store applies, e.g. to a query's cursor. */
public interface k_2 {
    Object apply(Object target);
}
