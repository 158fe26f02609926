/*
 * Holds the views of one category row, looked up by id once when the holder is built so that
 * binding does not repeat the lookups.
 */
package app.wallpaper.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.animewallpaper.fullhd.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final ImageView preview1Image;
    public final ImageView preview2Image;
    public final ImageView preview3Image;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View cardView;

    /**
     * CategoriesAdapter.onBindViewHolder reads every final field here. An id that is absent from
     * the inflated layout leaves its field null, and binding then fails on that field.
     */
    public CategoryViewHolder(View view) {
        super(view);
        this.subtitleText = (TextView) view.findViewById(R.id.subtitle);
        this.preview1Image = (ImageView) view.findViewById(R.id.image1);
        this.preview2Image = (ImageView) view.findViewById(R.id.image2);
        this.preview3Image = (ImageView) view.findViewById(R.id.image3);
        this.titleText = (TextView) view.findViewById(com.amplifyframework.rx.R.id.title);
        this.cardView = view.findViewById(R.id.card);
    }
}
