/*
 * Wires the consent objects for one application and exposes the calls the app's consent manager
 * makes. The constructor builds suppliers for the config, store, executor, engine and forms, with
 * a DelegatingProvider standing in for the forms until its delegate is set. The engine is obtained
 * last through ScheduleState. The queries read the ConsentStore, and show hands out the preloaded
 * form or loads a new one.
 */
package consent;

import android.app.Activity;
import android.app.Application;


import callbacks.DismissListener;
import callbacks.FailureCallback;

/**
 * The consent SDK's entry point: builds the provider graph once for its application and offers what the app's
 * consent manager calls: update the consent information, load and show the form when consent is required, show
 * the privacy options form, may ads be requested, are privacy options required.
 */
public final class ConsentInformation {
    public final Application application;
    public final Supplier store;
    public final Supplier formHolder;
    public final ScheduleState state;

    public ConsentInformation(Application application, String serverUrl) {
        this.application = application;
        Supplier app = () -> application;
        Supplier formConfig = ScopedProvider.of(() -> new FormConfig(serverUrl));
        AdProviderFactory adProviders = new AdProviderFactory(app, new ApplicationProvider(app), formConfig);
        Supplier executorHolder = ScopedProvider.of(() -> new ExecutorHolder(Threads.workerExecutor));
        store = ScopedProvider.of(() -> new ConsentStore(application));
        // The engine needs the forms (to preload one) and each form the engine's last form page.
        DelegatingProvider forms = new DelegatingProvider();
        formHolder = ScopedProvider.of(new ConsentManager(forms));
        // The engine gets formHolder, whose forms resolve through forms.delegate, so that delegate
        // must be set before any form is requested.
        Supplier engine = ScopedProvider.of(new ServiceProvider(
                app, store, formConfig, formHolder, adProviders, new SessionFactory(), executorHolder));
        // Each form gets its own graph, in which the form and its page bridge need each other.
        forms.delegate = () -> {
            Supplier activityHolder = ScopedProvider.of(() -> new ActivityHolder(application));
            DelegatingProvider form = new DelegatingProvider();
            WebViewProvider webViews = new WebViewProvider(activityHolder,
                    new FormFactory(app, activityHolder, executorHolder, adProviders, form, formConfig));
            form.delegate = ScopedProvider.of(() -> new ConsentForm(application, (ActivityHolder) activityHolder.get(),
                    (FormConfig) formConfig.get(), ((ConsentEngine) engine.get()).formContent, webViews));
            return form.get();
        };
        // The engine is fetched only after forms.delegate has been set.
        state = new ScheduleState((FormConfig) formConfig.get(), (ConsentEngine) engine.get());
    }

    public final void requestConsentInfoUpdate(Runnable onSuccess, FailureCallback onFailure) {
        state.scheduler.requestUpdate(onSuccess, onFailure);
    }

    public final boolean canRequestAds() {
        // Reads the store on each call; because required defaults to true, ads stay off until the
        // server says consent isn't required or the user answers.
        return !((ConsentStore) store.get()).isRequired();
    }

    public final boolean isPrivacyOptionsRequired() {
        return ((ConsentStore) store.get()).isPrivacyOptionsRequired();
    }

    public final void loadAndShowConsentFormIfRequired(Activity activity, DismissListener listener) {
        if (canRequestAds()) {
            // When ads may already be requested, the listener is told at once on the caller's
            // thread with no error, and no form is loaded.
            listener.onDismissed(null);
        } else {
            show(activity, listener, false);
        }
    }

    public final void showPrivacyOptionsForm(Activity activity, DismissListener listener) {
        if (!isPrivacyOptionsRequired()) {
            // Code 3 marks an invalid operation.
            listener.onDismissed(new ErrorBuilder(3, "Privacy options form is not required.").build());
        } else {
            show(activity, listener, true);
        }
    }

    /** Shows the preloaded form, or loads a new one and shows it once it has loaded. */
    public final void show(Activity activity, DismissListener listener, boolean privacyOptions) {
        // Without a server answer there is no form page, so the caller gets code 3 at once.
        if (state.scheduler.formContent == null) {
            listener.onDismissed(new ErrorBuilder(3, "No form yet: the consent information was not updated.").build());
            return;
        }
        FormHolder holder = (FormHolder) formHolder.get();
        ConsentManager shower = new ConsentManager(activity, listener);
        // getAndSet(null) hands a preloaded form to one caller only; a second show in a row loads
        // a fresh one.
        ConsentForm form = (ConsentForm) holder.showResult.getAndSet(null);
        if (form != null) {
            form.privacyOptions = privacyOptions;
            shower.onSuccess(form);
        } else {
            form = (ConsentForm) holder.provider.get();
            form.privacyOptions = privacyOptions;
            // On success the form goes to shower, which shows it; on failure the error goes
            // straight to the listener.
            form.load(shower, listener::onDismissed);
        }
    }
}
