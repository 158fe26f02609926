/*
 * Serves several roles, chosen by the constructor used. With an Application it caches
 * SharedPreferences editors by file name and applies them together. With a DelegatingProvider it
 * acts as a Provider that builds a FormHolder. With an Activity and a DismissListener it is a
 * load-success listener that shows a loaded ConsentForm full screen. owner and editors are untyped
 * and each method casts them to what its role expects, so calling a method from another role
 * throws ClassCastException.
 */
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.google.android.gms.internal.ads.ar0;

import java.util.HashMap;
import java.util.Map;

import callbacks.DismissListener;
import listeners.FormLoadSuccessListener;

public final class ConsentManager implements FormLoadSuccessListener, Provider {

    public final Object owner;
    /**
     * A Map from file name to editor in the preferences role, a DismissListener in the show role,
     * and null after the DelegatingProvider constructor.
     */
    public Object editors;

    public ConsentManager(Application application) {
        this.editors = new HashMap<>();
        this.owner = application;
    }

    public ConsentManager(Object obj1, Object obj2) {
        this.owner = obj1;
        this.editors = obj2;
    }
    public final SharedPreferences.Editor getEditor(String str) {
        // Creates an editor, in private mode 0, only the first time a name is seen, so later calls
        // for that name return the same editor with its pending edits.
        if (!((Map) this.editors).containsKey(str)) {
            ((Map) this.editors).put(str, ((Context) this.owner).getSharedPreferences(str, 0).edit());
        }
        return (SharedPreferences.Editor) ((Map) this.editors).get(str);
    }

    /** Applies what was put into the editors of getEditor. */
    public final void apply() {
        for (Object editor : ((Map) this.editors).values()) {
            ((SharedPreferences.Editor) editor).apply();
        }
    }

    public ConsentManager(DelegatingProvider delegate) {
        this.owner = delegate;
    }

    @Override
    public final Object get() {
        Supplier provider = (Supplier) owner;
        ar0.j0(Threads.workerExecutor);
        // The FormHolder keeps the delegating provider itself, not its result, so nothing is built
        // yet.
        return new FormHolder(provider);
    }

    @Override
    public final void onSuccess(ConsentForm consentForm) {
        Activity activity = (Activity) this.owner;
        DismissListener callback = (DismissListener) this.editors;
        // Dialog creation below has to happen on the main thread.
        Threads.checkMainThread();
        // compareAndSet lets only the first caller through; for example, a second show of the same
        // form finds shown already true and reports an error built with 3 and the message chosen
        // below.
        if (!consentForm.shown.compareAndSet(false, true)) {
            StringBuilder message = new StringBuilder();
            if (consentForm.privacyOptions) {
                message.append("Privacy options form is being loading. Please try again later.");
            } else {
                message.append("ConsentForm#show can only be invoked once.");
            }
            callback.onDismissed((new ErrorBuilder(3,message.toString())).build());
            return;
        }
        // Registered before the dialog exists so the callbacks follow the host activity; dismiss
        // unregisters them.
        FormLifecycleCallbacks lifecycleCallback = new FormLifecycleCallbacks(consentForm, activity);
        consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallback);
        consentForm.lifecycleCallbacks.set(lifecycleCallback);
        consentForm.activityHolder.activity = activity;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(consentForm.webView);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // On this early return shown stays true and the lifecycle callbacks stay registered.
        if (window == null) {
            callback.onDismissed((new ErrorBuilder(3,"Activity with null windows is passed in.")).build());
            return;
        }
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        window.setLayout(-1, -1);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Passing the same value as flags and mask sets exactly that one window flag bit and
        // leaves the others alone.
        window.setFlags(16777216, 16777216);
        consentForm.showCallback.set(callback);
        dialog.show();
        // The dialog is stored only after show, so a dismiss before this point finds no dialog to
        // close.
        consentForm.dialog = dialog;
        consentForm.webView.a("UMP_messagePresented", "");
    }

}
