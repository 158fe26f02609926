/*
 * Stores the wallpapers the user has touched in one SQLite table, one row per id, with favourite
 * and saved kept as 0/1 flags on that row. Writers first insert the row if it is missing and then
 * update one column. So favouriting and saving the same wallpaper share a row, and clearing one
 * flag keeps the row. Readers page through rows in insertion order, ten per page, and rebuild
 * items by column position.
 */
package com.prisanex.animewallpaper.fullhd.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;

import model.WallpaperItem;

/**
 * The wallpapers the user touched: one row each, with its favourite, saved and unlock state. Lists come in pages;
 * type 2 = favourites, 5 = saved (My wallpapers).
 */
public final class SQLHelper extends SQLiteOpenHelper {
    public static final int PAGE_SIZE = 10;
    private final Context context;

    public SQLHelper(Context context) {
        super(context, "wallpapers.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // read() takes columns by index, so this column order must match the indices 0 to 7 it
        // reads.
        db.execSQL("CREATE TABLE wallpapers (id TEXT PRIMARY KEY, key_file TEXT, title TEXT, preview_url TEXT, full_url TEXT,"
                + " premium INTEGER, unlock_state INTEGER, category TEXT, favorite INTEGER DEFAULT 0, saved INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean checkAvailableWallpaper(String key) {
        // Counts any row with this key, whether it is a favourite, saved, or neither.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "wallpapers", "key_file = ?", new String[]{key}) > 0;
    }

    public WallpaperItem getWallpaperDB(String id) {
        try (Cursor c = getReadableDatabase().query("wallpapers", null, "id = ?", new String[]{id}, null, null, null)) {
            // Returns null when no row has this id, and try-with-resources closes the cursor.
            return c.moveToFirst() ? read(c) : null;
        }
    }

    public boolean isFavorite(String id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "wallpapers", "id = ? AND favorite = 1", new String[]{id}) > 0;
    }

    public void insertWallpaper(WallpaperItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.getId());
        values.put("key_file", item.getKeyFileWallpaper());
        values.put("title", item.getTitle());
        values.put("preview_url", item.getPreviewUrl());
        values.put("full_url", item.getFullUrl());
        values.put("premium", item.getPremium());
        values.put("unlock_state", item.getUnlockState());
        values.put("category", item.getCategory());
        // CONFLICT_IGNORE leaves an existing row untouched, including its flags, so calling this
        // for a known id changes nothing.
        getWritableDatabase().insertWithOnConflict("wallpapers", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void toggleFavorite(String id, boolean favorite) {
        set(id, "favorite", favorite ? 1 : 0);
    }

    public void addFavorite(WallpaperItem item) {
        insertWallpaper(item);
        // The insert comes first because the update alone would match no row for a new id.
        toggleFavorite(item.getId(), true);
    }

    public void deleteFavorite(String id) {
        toggleFavorite(id, false);
    }

    /** Records a wallpaper whose file was downloaded to the files dir under its key. */
    public void saveWallpaper(WallpaperItem item) {
        insertWallpaper(item);
        set(item.getId(), "saved", 1);
    }

    /** Removes a saved wallpaper from My wallpapers, and its file. */
    public void deleteWallpaper(String id) {
        WallpaperItem item = getWallpaperDB(id);
        if (item != null) {
            // The file is looked up by key_file under the files dir. The row itself stays, and
            // only its saved flag is cleared.
            new File(context.getFilesDir(), item.getKeyFileWallpaper()).delete();
        }
        set(id, "saved", 0);
    }

    public void setUnlockState(String id, int unlockState) {
        set(id, "unlock_state", unlockState);
    }

    /** Page 1 is the first; categoryKey null means every category. */
    public ArrayList getWallpapers(int page, int type, String categoryKey) {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        String[] args = categoryKey == null ? null : new String[]{categoryKey};
        // The limit clause is offset,count: page 3 becomes "20,10" and returns rows 21 to 30 in
        // rowid order.
        try (Cursor c = getReadableDatabase().query("wallpapers", null, where(type, categoryKey), args, null, null, "rowid",
                (page - 1) * PAGE_SIZE + "," + PAGE_SIZE)) {
            while (c.moveToNext()) {
                list.add(read(c));
            }
        }
        return list;
    }

    public int getPagesCount(int type, String categoryKey) {
        String[] args = categoryKey == null ? null : new String[]{categoryKey};
        long count = DatabaseUtils.queryNumEntries(getReadableDatabase(), "wallpapers", where(type, categoryKey), args);
        // Ceiling division: 23 rows give (23 + 9) / 10 = 3 pages, 20 rows give 2, and 0 rows give
        // 0.
        return (int) ((count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private static String where(int type, String categoryKey) {
        // Any type other than 5 selects favourites. For example, type 2 with a category gives
        // "favorite = 1 AND category = ?", whose placeholder is filled from args.
        return (type == 5 ? "saved = 1" : "favorite = 1") + (categoryKey == null ? "" : " AND category = ?");
    }

    private void set(String id, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // An id with no row matches nothing, so the update then changes nothing.
        getWritableDatabase().update("wallpapers", values, "id = ?", new String[]{id});
    }

    private static WallpaperItem read(Cursor c) {
        // The favorite and saved columns, at indices 8 and 9, are not read into the item.
        return new WallpaperItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getInt(5), c.getInt(6), c.getString(7));
    }
}
