/*
 * Answers whether full access is on by reading one stored boolean, which is false when nothing was
 * ever written.
 */
package access;

import android.content.Context;

/**
 * Full access (a purchase) opens locked wallpapers without unlocking them one by one. There is no store in the app,
 * so nothing here grants it: it holds only where the "granted" flag of the "access" preferences was written.
 */
public final class AccessCheck {
    private AccessCheck() {
    }

    /**
     * The app-private preference file is read on every call, so a value written later is seen by
     * the next call.
     */
    public static boolean isGranted(Context context) {
        return context.getSharedPreferences("access", Context.MODE_PRIVATE).getBoolean("granted", false);
    }
}
