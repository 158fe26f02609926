/*
 * Shows categories in a RecyclerView, with three preview images loaded by Glide, a title and a
 * pluralized wallpaper count in each row. The context and categories fields are assigned from
 * outside and must be set before the adapter is attached, since getItemCount and both view methods
 * read them. onCreateViewHolder inflates one row layout, and onBindViewHolder fills it from the
 * model at that position.
 */
package app.wallpaper.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.object_app.CategoriesModel;

import java.util.List;

public final class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<CategoriesModel> categories;

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Resources res = this.context.getResources();
        int margin = res.getDimensionPixelOffset(R.dimen.wall_card_space);
        // Even positions get the card spacing on the left and odd positions get it on the right,
        // so positions 0, 2 and 4 are padded left and 1, 3 and 5 are padded right.
        if (position % 2 == 0) {
            viewHolder.itemView.setPadding(margin, 0, 0, 0);
        } else {
            viewHolder.itemView.setPadding(0, 0, margin, 0);
        }
        final CategoriesModel model = this.categories.get(position);
        Glide.with(this.context).load(model.getPreview1()).into(viewHolder.preview1Image);
        Glide.with(this.context).load(model.getPreview2()).into(viewHolder.preview2Image);
        Glide.with(this.context).load(model.getPreview3()).into(viewHolder.preview3Image);
        viewHolder.titleText.setText(model.getCategoriesName());
        // The count string is read twice: once as an int to choose the plural form and once boxed
        // as the format argument, so "1" picks the singular form. A count that is not numeric
        // throws NumberFormatException.
        viewHolder.subtitleText.setText(res.getQuantityString(R.plurals.wallpaper_s, Integer.parseInt(model.getWallsCount()), Integer.valueOf(model.getWallsCount())));
        viewHolder.cardView.setOnClickListener(new callbacks.CardClickListener(2, this, model));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.category_layout, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        return viewHolder;
    }
}
