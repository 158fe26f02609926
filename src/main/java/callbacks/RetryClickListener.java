/*
 * Retries the category load from the no-internet panel: it hides the panel, shows the spinner,
 * then asks the presenter to load again.
 */
package callbacks;

import android.view.View;

import com.prisanex.animewallpaper.fullhd.category.CategoryFragment;

/** Click lambdas taking (kind, captured). Kind 6: the categories' no-internet panel retries. */
public final class RetryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object captured;

    public RetryClickListener(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void onClick(View view) {
        CategoryFragment fragment = (CategoryFragment) captured;
        // The panel and spinner are switched before load is called, so they are already in place
        // if load reports back at once.
        fragment.networkLayout.setVisibility(View.GONE);
        fragment.spinKit.setVisibility(View.VISIBLE);
        fragment.presenter.load();
    }
}
