/*
 * Checks that returning the app to the foreground shows the held app-open ad over the activity
 * that returns, and that the ad is replaced afterwards. The test grants consent and starts the
 * manifest's content providers so the process lifecycle is running. It then backgrounds one
 * activity and restarts it.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;

import java.time.Duration;

import consent.ConsentFlowTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The process lifecycle is one per process, and every application created in a sandbox stays its observer: this
 * test drives it, so it runs in a sandbox of its own (a configuration no other test uses).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsentFlowTest.LoadingWebView.class, instrumentedPackages = "ads")
public class AppOpenReturnTest {
    @Test
    @SuppressWarnings("unchecked")
    public void returningToTheForegroundShowsTheAppOpenAdOnce() throws Exception {
        AWApplication app = (AWApplication) RuntimeEnvironment.getApplication();
        AdsTest.consent(app, true);
        // The host's part: the manifest's providers (the process lifecycle) start with the process.
        for (ProviderInfo p : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is created from its class name and attached under its authority, as it
            // would be at process start.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        }
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Waits until the first app-open ad is loaded and held.
        AdsTest.pumpUntil(() -> app.adManager.appOpenAd != null);
        first.pause().stop();
        // A second of looper time lets the process lifecycle report the app as stopped.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppOpenAd held = app.adManager.appOpenAd;

        first.restart();
        // Coming back to the foreground shows the held ad at once.
        assertTrue(app.adManager.isShowing);
        // An activity started while the ad shows does not become the one the next ad shows over.
        Robolectric.buildActivity(Activity.class).create().start();
        // currentActivity still names the first activity.
        assertSame(first.get(), app.currentActivity);
        shadowOf(getMainLooper()).idle();
        assertFalse(app.adManager.isShowing);
        // Idling ends the ad: isShowing drops and the manager no longer holds the shown instance.
        assertNotSame(held, app.adManager.appOpenAd);
    }
}
