/*
 * Holds one consent form's web page, dialog and callbacks. load builds a zzbw web view on the main
 * handler with JavaScript enabled and a transparent background, stores the listener pair, loads
 * the form HTML from settings, and schedules a DelayedTask ten seconds later.
 * ConsentManager.onSuccess later shows that view in a dialog, flipping shown and registering
 * lifecycle callbacks. dismiss undoes this by closing the dialog, clearing the held activity and
 * unregistering those callbacks.
 */
package consent;

import android.app.Application;
import android.app.Dialog;
import android.os.Handler;

import com.google.android.gms.internal.ads.ar0;
import com.google.android.gms.internal.consent_sdk.zzbw;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import callbacks.DismissListener;
import listeners.FormLoadFailureListener;
import listeners.FormLoadSuccessListener;
import tasks.DelayedTask;
import web.FormWebViewClient;

public final class ConsentForm {

  /**
   * Flipped once from false to true by ConsentManager.onSuccess; a second show attempt finds true
   * and gets an error instead.
   */
  public final AtomicBoolean shown = new AtomicBoolean();

  /**
   * Listener pair of the latest load; each load call replaces it.
   */
  public final AtomicReference<CallbackPair> callbacks = new AtomicReference<>();

  public final AtomicReference<DismissListener> showCallback = new AtomicReference<>();

  public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();

  public Dialog dialog;
  public final Application application;
  public final ActivityHolder activityHolder;
  public final FormConfig formConfig;
  public final FormContent settings;
  /**
   * Must be a WebViewProvider, because load casts it and reads its two suppliers directly.
   */
  public final Supplier provider;
  /**
   * Null until load runs; onSuccess places it in the dialog, so a form must be loaded before it is
   * shown.
   */
  public zzbw webView;
  public boolean privacyOptions = false;

  public ConsentForm(
      Application application,
      ActivityHolder activityHolder,
      FormConfig viewConfiguration,
      FormContent params,
      Supplier provider) {
    this.application = application;
    this.activityHolder = activityHolder;
    this.formConfig = viewConfiguration;
    this.settings = params;
    this.provider = provider;
  }

  public final void load(FormLoadSuccessListener onLoadSuccessListener, FormLoadFailureListener onLoadFailureListener) {
    WebViewProvider wvProvider = (WebViewProvider) provider;
    ActivityHolder holder = (ActivityHolder) wvProvider.contextSupplier.get();
    Handler handler = Threads.mainHandler;
    ar0.j0(handler);
    FormPageBridge formState = ((FormFactory) wvProvider.factorySupplier).get();
    zzbw wWV = new zzbw(holder, handler, formState);
    this.webView = wWV;
    // Color 0 is fully transparent, so the translucent dialog window shows through behind the
    // page.
    wWV.setBackgroundColor(0);
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebViewClient(new FormWebViewClient(this.webView));
    CallbackPair callbackPair = new CallbackPair(onLoadSuccessListener, onLoadFailureListener);
    this.callbacks.set(callbackPair);
    zzbw wBV = this.webView;
    String baseUrl = this.settings.baseUrl;
    String html = this.settings.html;
    // The base URL from settings lets relative references inside the HTML resolve; the markup is
    // read as UTF-8 text.
    wBV.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);

    // Posts a DelayedTask built with 2 and this form to the main handler, to run 10000 ms (ten
    // seconds) after loading starts.
    handler.postDelayed(new DelayedTask(2,this), 10000);
  }

  public final void dismiss() {
    Dialog dialog = this.dialog;
    if (dialog != null) {
      dialog.dismiss();
      this.dialog = null;
    }
    // Drops the activity reference that onSuccess set.
    this.activityHolder.activity = null;
    // getAndSet(null) makes unregistering happen at most once, even if dismiss runs twice.
    FormLifecycleCallbacks lifecycleCallback = this.lifecycleCallbacks.getAndSet(null);
    if (lifecycleCallback != null) {
      lifecycleCallback.form.application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
    }
  }
}
