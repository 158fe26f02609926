/*
 * Holds the fragment_favorite views that FavoriteFragment fills in and reads; recyclerView is
 * typed only as View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of fragment_favorite, as FavoriteFragment binds them. */
public final class FavoriteBinding {
    public FrameLayout root;
    public ImageView errorImage;
    public View errorLayout;
    public TextView errorTitle;
    public View recyclerView;
}
