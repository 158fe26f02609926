/*
 * Holds two static checks, each of which either returns its input or throws.
 */
package com.google.android.gms.internal.ads;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Objects;

/**
 * Two small checks: a scheduler supplier's result must exist, and an element index must lie in a list.
 */
public final class i71 {
    private i71() {
    }

    /**
     * Runs the supplier once and returns its scheduler; a null result or a failure is thrown.
     */
    public static Scheduler c(Supplier<Scheduler> supplier) {
        try {
            // The null check sits inside the try, so its NullPointerException also passes through
            // ExceptionHelper.wrapOrThrow. That method rethrows Errors, returns RuntimeExceptions
            // as they are and wraps checked exceptions in a RuntimeException.
            return Objects.requireNonNull(supplier.get(), "Scheduler Supplier result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Returns index when 0 <= index < size, else throws IndexOutOfBoundsException (a negative
     * size throws IllegalArgumentException).
     */
    public static int c0(int index, int size) {
        // Size is checked first, so c0(-1, -1) throws IllegalArgumentException. c0(3, 3) fails the
        // last check, and c0(2, 3) returns 2.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        if (index < 0) {
            throw new IndexOutOfBoundsException("index (" + index + ") must not be negative");
        }
        if (index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
        return index;
    }
}
