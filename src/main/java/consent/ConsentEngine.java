/*
 * Runs consent updates on the worker thread: it fetches the server's reply, writes the flags to
 * the store, keeps the form page, and posts results back through the main handler. Order matters
 * in requestUpdate: the store and formContent are set before the preload task and onSuccess are
 * posted, so both see the new answer.
 */
package consent;

import android.app.Application;
import android.os.Handler;

import com.google.android.datatransport.runtime.TransportContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import callbacks.FailureCallback;

/**
 * The consent-information engine: asks the consent server on the worker thread whether consent is required,
 * keeps the answer in the store and the form page for the forms, preloads a form when one may be shown, and
 * reports on the main thread.
 */
public final class ConsentEngine {
    public final Application application;
    public final ConsentStore store;
    public final Handler handler;
    public final WorkerExecutor executor;
    public final FormConfig config;
    public final FormHolder formHolder;
    public final AdProvider adProvider;
    public final TransportContext.Builder settings;
    public final ExecutorHolder executorHolder;
    /** The form page of the server's last answer; null until one came. */
    public volatile FormContent formContent;

    public ConsentEngine(Application application, ConsentStore store, Handler handler, WorkerExecutor executor,
                         FormConfig config, FormHolder formHolder, AdProvider adProvider, TransportContext.Builder settings,
               ExecutorHolder executorHolder) {
        this.application = application;
        this.store = store;
        this.handler = handler;
        this.executor = executor;
        this.config = config;
        this.formHolder = formHolder;
        this.adProvider = adProvider;
        this.settings = settings;
        this.executorHolder = executorHolder;
    }

    public final void requestUpdate(Runnable onSuccess, FailureCallback onFailure) {
        executor.execute(() -> {
            ErrorBuilder error;
            try {
                // This is a GET to the consent path; a missing required, privacyOptions or form
                // field throws JSONException and becomes an error with code 1.
                JSONObject reply = new JSONObject(adProvider.request("consent", null));
                boolean required = reply.getBoolean("required");
                boolean privacyOptions = reply.getBoolean("privacyOptions");
                // The flags are saved before form is read, so a reply that lacks form still
                // updates them while the caller is told of a failure.
                store.saveReply(required, privacyOptions);
                formContent = new FormContent(config.serverUrl, reply.getString("form"));
                if (required || privacyOptions) {
                    // formHolder.provider.get() runs here on the worker thread; the preload task
                    // is posted before onSuccess, so the main handler runs it first.
                    handler.post(new ConsentTask(0, formHolder, formHolder.provider.get()));
                }
                handler.post(onSuccess);
                return;
            } catch (IOException e) {
                // Codes follow ErrorBuilder: 2 for a network failure, 1 for an answer that can't
                // be read.
                error = new ErrorBuilder(2, "The consent server can't be reached: " + e.getMessage());
            } catch (JSONException e) {
                error = new ErrorBuilder(1, "The consent server's answer can't be read: " + e.getMessage());
            }
            handler.post(new ResultRunnable(new callbacks.CapturingListener(0, onFailure), error, 0));
        });
    }
}
