/*
 * Calling getWritableDatabase creates the database file and runs SQLHelper.onCreate on first
 * launch, and the context is not used.
 */
package com.prisanex.animewallpaper.fullhd.utils;

import android.content.Context;

/** Creates (or opens) the app's database at start. */
public final class InitSQL {
    public InitSQL(Context context, SQLHelper sqlHelper) {
        sqlHelper.getWritableDatabase();
    }
}
