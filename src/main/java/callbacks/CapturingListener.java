/*
 * Lets one listener class stand for several captured callbacks. Only kind 16 acts: it calls
 * refresh on the captured FavoriteFragment when favorites change.
 */
package callbacks;

import app.wallpaper.adapters.FavoriteRemovedListener;

import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;

/**
 * Lambda holder: kind says which lambda it is, captured is what it captured. Kind 16: FavoriteFragment's
 * FavoriteRemovedListener, which reloads the list from page 1 as refresh() does (the pages after a removal start
 * one row earlier) and so updates the empty view. Kind 0 only holds the consent engine's failure callback.
 */
public final class CapturingListener implements FavoriteRemovedListener {
    public final int kind;
    public final Object captured;

    public CapturingListener(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void onFavoritesChanged() {
        // Every other kind ignores the event. For kind 16, captured must be a FavoriteFragment or
        // the cast fails.
        if (kind == 16) {
            ((FavoriteFragment) captured).refresh();
        }
    }
}
