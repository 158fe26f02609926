/*
 * A WebView that runs script in its page through the given handler, and bridge is stored but not
 * read in this code.
 */
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import org.json.JSONObject;

import consent.ConsentTask;
import consent.FormPageBridge;

/** The consent form's web view: shows the form page and hands the page's signals to its bridge. */
public class zzbw extends WebView {
    public final Handler handler;
    public final FormPageBridge bridge;

    public zzbw(Context context, Handler handler, FormPageBridge bridge) {
        super(context);
        this.handler = handler;
        this.bridge = bridge;
    }

    /** Dispatches an event with its payload to the page, on the handler's thread. */
    public final void a(String event, String payload) {
        // JSONObject.quote escapes both strings, so a quote inside them cannot end the script's
        // string literals. For example, a("x", "y") builds window.dispatchEvent(new
        // CustomEvent("x", {detail: "y"})), and detail reaches the page as a string.
        String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ", {detail: " + JSONObject.quote(payload) + "}))";
        handler.post(new ConsentTask(1, this, script));
    }
}
