/*
 * Connects a consent form's page to the app: onPageLoaded completes the form's pending load, and
 * navigate intercepts consent: links. An answer is stored on the device first and then sent to the
 * server on the worker, so ads can be requested even if the upload fails.
 */
package consent;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import callbacks.DismissListener;

/**
 * The consent form's page bridge. It acts on the page's signals: the page has loaded (the form's load
 * succeeds), and the navigation of the page's choices, consent://answer?choice=... (the answer is stored and
 * sent to the consent server, the form dismissed and its listener told).
 */
public final class FormPageBridge {
    public final Application application;
    public final ActivityHolder activityHolder;
    public final Handler handler;
    public final WorkerExecutor executor;
    public final ExecutorHolder executorHolder;
    public final AdProvider adProvider;
    public final ConsentForm form;
    public final FormConfig config;

    public FormPageBridge(Application application, ActivityHolder activityHolder, Handler handler, WorkerExecutor executor,
                          ExecutorHolder executorHolder, AdProvider adProvider, ConsentForm form, FormConfig config) {
        this.application = application;
        this.activityHolder = activityHolder;
        this.handler = handler;
        this.executor = executor;
        this.executorHolder = executorHolder;
        this.adProvider = adProvider;
        this.form = form;
        this.config = config;
    }

    public final void onPageLoaded() {
        // getAndSet(null) makes the load callbacks fire at most once, even if the page reports
        // loading again.
        CallbackPair callbacks = form.callbacks.getAndSet(null);
        if (callbacks != null) {
            callbacks.onSuccess(form);
        }
    }

    /** Acts on a navigation of the page; false lets the web view follow one that isn't the form's. */
    public final boolean navigate(String url) {
        Uri uri = Uri.parse(url);
        if (!"consent".equals(uri.getScheme())) {
            // Every consent: link returns true, so the web view never follows one, including links
            // this method ignores.
            return false;
        }
        String choice = uri.getQueryParameter("choice");
        if ("answer".equals(uri.getHost()) && choice != null) {
            new ConsentStore(application).saveAnswer(choice);
            executorHolder.executor.execute(() -> {
                try {
                    // The choice is sent as a POST body; a failure is only logged and never
                    // retried.
                    adProvider.request("answer", choice);
                } catch (IOException e) {
                    Log.w("UserMessagingPlatform", "The answer did not reach the consent server: " + e.getMessage());
                }
            });
            form.dismiss();
            DismissListener listener = form.showCallback.getAndSet(null);
            if (listener != null) {
                listener.onDismissed(null);
            }
        }
        return true;
    }
}
