/*
 * Defines what CategoryPresenter needs from the categories screen, through result callbacks and a
 * context.
 */
package contracts;

import android.content.Context;

import com.prisanex.animewallpaper.fullhd.base.object_app.BaseResponse;
import com.prisanex.animewallpaper.fullhd.base.object_app.CategoriesResponse;

/**
 * The categories screen as CategoryPresenter sees it: it gets the server's answer on the main thread, or the
 * error (its status is an ErrorCode or the HTTP code), and lends its context.
 */
public interface CategoryView extends BaseResponse<CategoriesResponse> {
    /**
     * The presenter reads connectivity, string resources and the server URL from this context.
     */
    Context getContext();
}
