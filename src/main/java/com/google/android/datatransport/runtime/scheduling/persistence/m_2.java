/*
 * Runs a function on a cursor and returns its result, closing the cursor in a finally block so it
 * is closed even when the function throws.
 */
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

/** The event store's cursor helper. */
public final class m_2 {
    private m_2() {
    }

    /** Applies the function to the cursor and closes the cursor afterwards. */
    public static Object G(Cursor cursor, k_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
