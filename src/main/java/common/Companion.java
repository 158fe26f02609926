/*
 * Reaches the application context through the static AWApplication.instance, which must already be
 * set when getContext is called. The constructor ignores its arguments.
 */
package common;

import android.content.Context;

import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;

/** AWApplication's companion object; (kind, marker) are what the compiler left in its constructor call. */
public final class Companion {
    public Companion(int kind, Object marker) {
    }

    public Context getContext() {
        return AWApplication.instance.getApplicationContext();
    }
}
