/*
 * Runnable with two jobs chosen by kind. Kind 0 starts loading a ConsentForm for a FormHolder,
 * giving a ReferenceCallback around the holder's showResult as the success listener and only
 * logging failures. Any other kind runs a JavaScript string in a zzbw web view. It probes once per
 * process whether evaluateJavascript works and falls back to a javascript: URL when it does not.
 */
package consent;

import com.google.android.gms.internal.consent_sdk.zzbw;

import java.util.concurrent.atomic.AtomicReference;

import adapters.ReferenceCallback;

public final class ConsentTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ConsentTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    FormHolder formHolder = (FormHolder) this.target;
                    ConsentForm consentForm = (ConsentForm) argument;
                    AtomicReference atomicReference = formHolder.showResult;
                    // Failures go to LogFailureListener, which only writes a log line, so nothing
                    // else learns that this load failed.
                    consentForm.load(new ReferenceCallback(24,atomicReference), LogFailureListener.INSTANCE);
                    return;
                }
            default:
                {
                    zzbw webView = (zzbw) target;
                    String script = (String) argument;
                    boolean booleanValue;
                    // Locking on the JavascriptSupport class runs the probe at most once, even
                    // with tasks on several threads; the cached answer is then shared by every web
                    // view.
                    synchronized (JavascriptSupport.class) {
                        if (JavascriptSupport.evaluateSupported == null) {
                            try {
                                // An empty function that does nothing serves as the probe; an
                                // IllegalStateException from it marks evaluateJavascript as
                                // unsupported.
                                webView.evaluateJavascript("(function(){})()", null);
                                JavascriptSupport.evaluateSupported = Boolean.TRUE;
                            } catch (IllegalStateException e) {
                                JavascriptSupport.evaluateSupported = Boolean.FALSE;
                            }
                        }
                        booleanValue = JavascriptSupport.evaluateSupported.booleanValue();
                    }
                    if (booleanValue) {
                        webView.evaluateJavascript(script, null);
                    } else {
                        // Fallback path: for example, the script "f()" becomes the URL
                        // "javascript:f()".
                        webView.loadUrl("javascript:".concat(script));
                    }
                    return;
                }
        }
    }
}
