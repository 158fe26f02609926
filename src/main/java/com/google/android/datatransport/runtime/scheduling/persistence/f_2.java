package com.google.android.datatransport.runtime.scheduling.persistence;

import app.wallpaper.adapters.FavoriteRemovedListener;

import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;

/**
 * Compiler-merged lambda holder: kind says which lambda it is, z is what it captured. Kind 16: FavoriteFragment's
 * FavoriteRemovedListener, which reloads the list from
 * page 1 as refresh() does (the pages after a removal start one row earlier) and so updates the empty view.
 */
public final class f_2 implements FavoriteRemovedListener {
    public final int kind;
    public final Object z;

    public f_2(int kind, Object z) {
        this.kind = kind;
        this.z = z;
    }

    @Override
    public void onFavoritesChanged() {
        if (kind == 16) {
            ((FavoriteFragment) z).refresh();
        }
    }
}
