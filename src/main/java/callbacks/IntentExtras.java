/*
 * Reads the extra stored under "pojo" as a WallpaperItem, returning null when the intent holds
 * none of that type.
 */
package callbacks;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import model.WallpaperItem;

public abstract class IntentExtras {

    @Nullable
    public static Serializable getPojoExtra(@NonNull Intent intent) {
        return intent.getSerializableExtra("pojo", WallpaperItem.class);
    }
}
