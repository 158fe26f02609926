package app.wallpaper.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f_2;
import androidx.recyclerview.widget.l_2;

import com.bumptech.glide.b_2;
import com.bumptech.glide.q_2;
import com.bumptech.glide.s_2;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.object_app.CategoriesModel;

import java.util.List;

public final class CategoriesAdapter extends f_2 {
    public Context context;
    public List<CategoriesModel> categories;

    @Override
    public final int a() {
        return this.categories.size();
    }

    @Override
    public final void f(l_2 holder, final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Resources res = this.context.getResources();
        int margin = res.getDimensionPixelOffset(R.dimen.wall_card_space);
        // Even positions get the card spacing on the left and odd positions on the right, e.g.
        // position 4 is padded left and position 5 is padded right.
        if (position % 2 == 0) {
            viewHolder.a.setPadding(margin, 0, 0, 0);
        } else {
            viewHolder.a.setPadding(0, 0, margin, 0);
        }
        final CategoriesModel model = this.categories.get(position);
        // Each of the three previews gets its own request, loading preview 1, 2 and 3 into the
        // matching image view.
        s_2 requestManager = b_2.c(this.context).b(this.context);
        requestManager.getClass();
        new q_2(requestManager.y, requestManager, Drawable.class, requestManager.z).w(model.getPreview1()).t(viewHolder.preview1Image);
        s_2 requestManager2 = b_2.c(this.context).b(this.context);
        requestManager2.getClass();
        new q_2(requestManager2.y, requestManager2, Drawable.class, requestManager2.z).w(model.getPreview2()).t(viewHolder.preview2Image);
        s_2 requestManager3 = b_2.c(this.context).b(this.context);
        requestManager3.getClass();
        new q_2(requestManager3.y, requestManager3, Drawable.class, requestManager3.z).w(model.getPreview3()).t(viewHolder.preview3Image);
        viewHolder.titleText.setText(model.getCategoriesName());
        // The count string is parsed once to pick the plural form and passed again as the format
        // argument, e.g. "3" gives quantity 3. A non-numeric count throws NumberFormatException.
        viewHolder.subtitleText.setText(res.getQuantityString(R.plurals.wallpaper_s, Integer.parseInt(model.getWallsCount()), Integer.valueOf(model.getWallsCount())));
        viewHolder.cardView.setOnClickListener(new com.amplifyframework.devmenu.b_2(2, this, model));
    }

    @Override
    public final l_2 g(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.category_layout, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        return viewHolder;
    }
}
