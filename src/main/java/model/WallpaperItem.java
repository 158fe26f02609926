/*
 * Immutable wallpaper record shared by the network, database and UI code. It is Serializable so it
 * can travel as an Intent extra. Boxed Integer flags let loading rows leave every field except the
 * id null.
 */
package model;

import java.io.Serializable;

/**
 * One wallpaper, as the server lists it (Gson reads the field names) and as SQLHelper stores it. An id of "-1"
 * marks a loading row.
 */
public final class WallpaperItem implements Serializable {
    private final String id;
    private final String keyFileWallpaper;
    private final String title;
    private final String previewUrl;
    private final String fullUrl;
    private final Integer premium;
    private final Integer unlockState;
    private final String category;

    public WallpaperItem(String id, String keyFileWallpaper, String title, String previewUrl, String fullUrl, Integer premium, Integer unlockState, String category) {
        this.id = id;
        this.keyFileWallpaper = keyFileWallpaper;
        this.title = title;
        this.previewUrl = previewUrl;
        this.fullUrl = fullUrl;
        this.premium = premium;
        this.unlockState = unlockState;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    /** The storage key, which is also the saved file's name. */
    public String getKeyFileWallpaper() {
        return keyFileWallpaper;
    }

    /**
     * Alias of getKeyFileWallpaper; both return the same field.
     */
    public String getLookupKey() {
        return keyFileWallpaper;
    }

    public String getTitle() {
        return title;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    /**
     * Alias of getPreviewUrl; both return the same field.
     */
    public String getPreview() {
        return previewUrl;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    /** 1 = premium. */
    public Integer getPremium() {
        // Boxed, so it may be null, as in loading rows; unboxing it without a check throws
        // NullPointerException.
        return premium;
    }

    /** 0 = locked. */
    public Integer getUnlockState() {
        return unlockState;
    }

    public String getCategory() {
        return category;
    }
}
