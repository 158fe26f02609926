package consent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import ads.GoogleMobileAdsConsentManager;

import com.google.android.gms.internal.consent_sdk.zzbw;
import com.prisanex.animewallpaper.fullhd.R;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import consentserver.ConsentServer;
import errors.ConsentError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
    /** The host's part of a web view: each page it is given finishes loading. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                           String historyUrl) {
            // Fires the page-finished callbacks so the form counts as loaded; without this shadow
            // no page finishes, which is what aPageThatNeverLoadsTimesOut relies on.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects every error passed to the gather and privacy callbacks; a null entry means that
     * step ended without error.
     */
    final List<ConsentError> told = new ArrayList<>();

    /** Lets the worker finish what it was given, then runs what it posted to the main thread. */
    public static void settle() throws Exception {
        Threads.workerExecutor.executor.submit(() -> { }).get();
        // The worker must finish first, since idling the main looper before it would miss
        // callbacks the worker posts later.
        shadowOf(getMainLooper()).idle();
    }

    /** The user picks a choice of the shown form: the host hands its link's navigation to the web view client. */
    public static boolean choose(String choice) {
        WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        String link = "consent://answer?choice=" + choice;
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("href=\"" + link + "\""));
        return shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
    }

    @Test
    @Config(shadows = LoadingWebView.class)
    public void firstRunShowsTheFormAndTheAnswerEndsIt() throws Exception {
        ConsentServer.start(app);
        GoogleMobileAdsConsentManager manager = GoogleMobileAdsConsentManager.getInstance(app);
        assertFalse(manager.canRequestAds());
        manager.gatherConsent(activity, told::add);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(told.isEmpty());

        assertTrue(choose("granted"));
        assertFalse(dialog.isShowing());
        // Exactly one callback call, with a null error: the flow ended when the answer was given.
        assertEquals(Collections.singletonList(null), told);
        assertTrue(manager.canRequestAds());
        assertTrue(manager.isPrivacyOptionsRequired());
        // The answer is kept in the ConsentStore preferences under "answer", which is what lets a
        // later manager know it at once.
        assertEquals("granted", app.getSharedPreferences(ConsentStore.PREFERENCES, 0).getString("answer", null));

        // The next run knows the answer at once, and the server remembers it: no form.
        settle();
        told.clear();
        // A new manager over a fresh ConsentInformation, not the getInstance singleton, stands for
        // the next app start, and it can request ads before any network call.
        GoogleMobileAdsConsentManager next = new GoogleMobileAdsConsentManager(new ConsentInformation(app, app.getString(R.string.consent_server_url)));
        assertTrue(next.canRequestAds());
        next.gatherConsent(activity, told::add);
        settle();
        assertEquals(Collections.singletonList(null), told);
        // The latest dialog is still the first one, so no new form was shown.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Privacy options show the form again.
        next.showPrivacyOptionsForm(activity, told::add);
        settle();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unreachableServerIsAnErrorAndAdsStayOff() throws Exception {
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        GoogleMobileAdsConsentManager manager = GoogleMobileAdsConsentManager.getInstance(app);
        try {
            manager.gatherConsent(activity, told::add);
            settle();
        } finally {
            ProxySelector.setDefault(system);
        }
        assertEquals(2, told.get(0).errorCode);
        assertFalse(manager.canRequestAds());
    }

    @Test
    public void aPageThatNeverLoadsTimesOut() throws Exception {
        ConsentServer.start(app);
        GoogleMobileAdsConsentManager manager = GoogleMobileAdsConsentManager.getInstance(app);
        manager.gatherConsent(activity, told::add);
        settle();
        assertTrue(told.isEmpty());
        // Without LoadingWebView the form never finishes loading: nothing is reported until the
        // clock passes 10 seconds, then an error comes, no dialog was ever shown, and ads stay
        // off.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(4, told.get(0).errorCode);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(manager.canRequestAds());
    }

    @Test
    public void scriptsGoThroughJavascriptUrlsWhenEvaluateIsUnsupported() {
        // evaluateSupported is a static cache, so it is cleared before and after the test to keep
        // it from reading or leaving another test's value.
        JavascriptSupport.evaluateSupported = null;
        // evaluateJavascript always throws here; after the main looper runs, the cache must say
        // FALSE and the script must have gone out as a javascript: URL that dispatches a window
        // event.
        zzbw page = new zzbw(app, Threads.mainHandler, null) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                throw new IllegalStateException();
            }
        };
        try {
            page.a("UMP_messagePresented", "");
            shadowOf(getMainLooper()).idle();
            assertEquals(Boolean.FALSE, JavascriptSupport.evaluateSupported);
            assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.dispatchEvent("));
        } finally {
            JavascriptSupport.evaluateSupported = null;
        }
    }
}
