/*
 * Callback that the adapter calls after a favorite row is removed from its list.
 */
package app.wallpaper.adapters;

public interface FavoriteRemovedListener {
    void onFavoritesChanged();
}
