/*
 * A consent form's context wrapper, which starts over the application. The activity field holds
 * the showing activity and is null until it is set.
 */
package consent;

import android.app.Activity;
import android.app.Application;
import android.content.MutableContextWrapper;

/** The form's context (over the application) and the activity that shows the form, while it is shown. */
public final class ActivityHolder extends MutableContextWrapper {
    public Activity activity;

    public ActivityHolder(Application application) {
        super(application);
    }
}
