/*
 * Activity lifecycle callbacks that react only when the one activity showing a form is destroyed;
 * every other event is ignored.
 */
package consent;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import callbacks.DismissListener;

/** Watches the activity that shows a form: when it is destroyed the form is dismissed and its listener told. */
public final class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ConsentForm form;
    public final Activity activity;

    public FormLifecycleCallbacks(ConsentForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public final void onActivityDestroyed(Activity destroyed) {
        // The check is by identity, so the destruction of any other activity changes nothing.
        if (destroyed != activity) {
            return;
        }
        form.dismiss();
        // getAndSet(null) shares the listener with FormPageBridge's answer path: whichever runs
        // first tells it, and the other finds null.
        DismissListener listener = form.showCallback.getAndSet(null);
        if (listener != null) {
            // Code 1, an internal error, because the form closed without a choice.
            listener.onDismissed(new ErrorBuilder(1, "The activity showing the form was destroyed.").build());
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
