/*
 * Handles a MainActivity menu item chosen by action: 0 opens the privacy policy address from the
 * string resources in a viewing app, any other value opens MyWallpaperActivity. Both branches
 * return true, which tells the menu the click was handled.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.my_wallpaper.MyWallpaperActivity;

import checks.Preconditions;

public final class MenuActionListener implements MenuItem.OnMenuItemClickListener {

    public final MainActivity activity;
    public final int action;

    public MenuActionListener(@NonNull MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(@NonNull MenuItem it) {
        switch (action) {
            case 0: {
                int i = MainActivity.INITIAL_VALUE;
                // Both checks throw if the activity or the clicked item is null, before any intent
                // is built.
                Preconditions.checkParameterNotNull(activity, "this$0");
                Preconditions.checkParameterNotNull(it, "it");
                Intent intent = new Intent("android.intent.action.VIEW");
                // Uri.parse does not validate its input, so the resource text reaches the intent
                // as written.
                intent.setData(Uri.parse(activity.getString(R.string.privicy_policy)));
                activity.startActivity(intent);
                return true;
            }
            default: {
                int i = MainActivity.INITIAL_VALUE;
                Preconditions.checkParameterNotNull(activity, "this$0");
                Preconditions.checkParameterNotNull(it, "it");
                activity.startActivity(new Intent(activity, MyWallpaperActivity.class));
                return true;
            }
        }
    }
}
