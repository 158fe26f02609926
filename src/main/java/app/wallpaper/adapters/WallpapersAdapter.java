/*
 * Shows wallpapers in a RecyclerView, mixing loading rows with cards that carry a preview, title,
 * premium badge, favorite heart and delete icon. An item whose id is "-1" becomes a loading row
 * (type 0), and any other item becomes a card (type 1). viewMode chooses the extras: 5 shows the
 * delete icon, and 2 lets unfavoriting remove the row. The adapter keeps the caller's list
 * reference, and the click listeners change that list in place.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;

import model.WallpaperItem;
import ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class WallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<WallpaperItem> items;
    public final Context context;
    /**
     * Assigned from outside. DeleteWallpaperClickListener casts it to the activity that owns the
     * list.
     */
    public BaseActivity host;
    public int viewMode;
    /**
     * Optional. FavoriteClickListener notifies it after a row leaves the favorites list.
     */
    public FavoriteRemovedListener listener;
    public final SQLHelper database;

    public WallpapersAdapter(Context context, ArrayList<WallpaperItem> data, int viewMode) {
        this.items = data;
        this.viewMode = viewMode;
        this.context = context;
        // Each adapter creates its own SQLHelper on the given context.
        this.database = new SQLHelper(context);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        String str = this.items.get(position).getId();
        Objects.requireNonNull(str);
        // An id that is not a number throws NumberFormatException; for example, "-1" gives type 0
        // and "42" gives type 1.
        return Integer.parseInt(str) == -1 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        final WallpaperItem wallpaper = this.items.get(position);
        // Loading rows (type 0) have no views to fill and stay as inflated.
        if (getItemViewType(position) != 0) {
            if (getItemViewType(position) == 2) {
                ((StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams()).setFullSpan(true);
            } else {
                ImageView imageView = viewHolder.premiumImage;
                Integer num = wallpaper.getPremium();
                Objects.requireNonNull(num);
                // Visibility 0 is VISIBLE and 8 is GONE. A premium item (premium == 1) shows the
                // badge and hides the heart, and any other value does the reverse.
                imageView.setVisibility(num.intValue() == 1 ? 0 : 8);
                ImageView imageView2 = viewHolder.heartImage;
                Integer num2 = wallpaper.getPremium();
                Objects.requireNonNull(num2);
                imageView2.setVisibility(num2.intValue() == 1 ? 8 : 0);
                // Only viewMode 5 shows the delete icon, although its click listener is attached
                // in every mode.
                viewHolder.deleteImage.setVisibility(this.viewMode == 5 ? 0 : 8);
                String preview = wallpaper.getPreview();
                Glide.with(this.context).load(preview).into(viewHolder.preview1Image);
                viewHolder.titleText.setText(wallpaper.getTitle());
                viewHolder.cardView.setOnClickListener(new callbacks.CardClickListener(3, this, wallpaper));
                viewHolder.deleteImage.setOnClickListener(new DeleteWallpaperClickListener(this, wallpaper, position));
                final ImageView heartIcon = viewHolder.heartImage;
                String wallId = wallpaper.getId();
                Objects.requireNonNull(wallId);
                // The heart is set filled or outlined from the database on every bind, so a
                // recycled holder does not keep the previous item's icon.
                heartIcon.setImageResource(this.database.isFavorite(wallId) ? R.drawable.ic_baseline_favorite_24 : R.drawable.ic_baseline_favorite_border_24);
                heartIcon.setOnClickListener(new FavoriteClickListener(this, wallId, position, heartIcon, wallpaper));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 uses the loading layout.
        int layout = viewType == 1 ? R.layout.walls_layout : R.layout.loading_layout;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(layout, parent, false);
        WallpaperViewHolder viewHolder = new WallpaperViewHolder(view);
        if (viewType == 1) {
            viewHolder.heartImage = (ImageView) view.findViewById(R.id.heartImage);
            viewHolder.deleteImage = (ImageView) view.findViewById(R.id.deleteImage);
            viewHolder.premiumImage = (ImageView) view.findViewById(R.id.premiumImage);
            viewHolder.preview1Image = (ImageView) view.findViewById(com.amplifyframework.rx.R.id.image);
            viewHolder.titleText = (TextView) view.findViewById(com.amplifyframework.rx.R.id.title);
            viewHolder.cardView = view.findViewById(R.id.card);
        }
        return viewHolder;
    }
}
