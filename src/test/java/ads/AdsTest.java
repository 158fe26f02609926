/*
 * Robolectric tests of the app's ad placements, each gated on consent: the splash's app-open ad,
 * the viewer's interstitial on exit and the home banner. Every test starts the consent server
 * through consent(), optionally granting consent. It then drives the main looper by hand, using
 * idle, idleFor to move the clock, or pumpUntil to wait for background loads.
 */
package ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.activities.SplashActivity;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;
import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import consent.ConsentFlowTest;
import consentserver.ConsentServer;
import model.WallpaperItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsentFlowTest.LoadingWebView.class)
public class AdsTest {
    /**
     * Robolectric builds the manifest's application class, so the cast holds.
     */
    final AWApplication app = (AWApplication) RuntimeEnvironment.getApplication();

    /** The consent server stand-in runs; when given, the user has chosen consent on its form. */
    static void consent(AWApplication app, boolean given) throws Exception {
        ConsentServer.start(app);
        if (given) {
            // Consent is gathered on a throwaway activity and its result callback is ignored.
            // settle runs the pending consent work before choose picks granted, and choose must
            // report success.
            GoogleMobileAdsConsentManager.getInstance(app).gatherConsent(Robolectric.buildActivity(Activity.class).setup().get(), error -> { });
            ConsentFlowTest.settle();
            assertTrue(ConsentFlowTest.choose("granted"));
        }
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms each time, which gives
     * background loads about ten seconds of real time. The final assert fails the test if the
     * condition never holds.
     */
    static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splashShowsTheAppOpenAdWhenTheCountdownEndsThenOpensHome() throws Exception {
        consent(app, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the ad manager holds a loaded app-open ad.
        pumpUntil(() -> app.adManager.appOpenAd != null);
        AppOpenAd held = app.adManager.appOpenAd;
        // Nothing has started yet, because the countdown has not ended.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five seconds of looper time end the countdown: home opens and the splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The manager no longer holds the ad instance it had before the countdown.
        assertNotSame(held, app.adManager.appOpenAd);
    }

    @Test
    public void consentThatComesAfterTheCountdownOpensHome() throws Exception {
        consent(app, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ConsentFlowTest.settle();
        // Six seconds pass without consent, and the splash keeps waiting past its countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(splash.isFinishing());

        // Granting consent now opens home at once, with no further looper idling.
        assertTrue(ConsentFlowTest.choose("granted"));
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutConsentTheSplashRequestsNoAds() throws Exception {
        consent(app, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Without consent, no app-open ad is held or loading even after the countdown.
        assertNull(app.adManager.appOpenAd);
        assertFalse(app.adManager.isLoading);
    }

    /**
     * Opens the viewer on a non-premium, unlocked (unlockState 1) item whose URLs point at a file
     * on the configured server.
     */
    static WallpaperActivity viewer() {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "none.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)
                .putExtra("pojo", new WallpaperItem("7", "none.png", "t", url, url, 0, 1, "1"));
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    @Test
    public void leavingTheViewerShowsTheHeldInterstitialThenCloses() throws Exception {
        consent(app, true);
        WallpaperActivity activity = viewer();
        pumpUntil(() -> activity.interstitialAd != null);
        // finish is held back while an interstitial is held, so the activity is not yet finishing.
        activity.finish();
        assertFalse(activity.isFinishing());
        // After idling, the activity has dropped the ad and then really finishes.
        shadowOf(getMainLooper()).idle();
        assertNull(activity.interstitialAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnInterstitialTheViewerClosesAtOnce() throws Exception {
        consent(app, false);
        WallpaperActivity activity = viewer();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.interstitialAd);
        // With no ad held, finish takes effect immediately.
        activity.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAddsItsBannerOnceAfterTheFirstLayout() throws Exception {
        consent(app, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = home.findViewById(R.id.ad_view_container);
        shadowOf(getMainLooper()).idle();
        // After the first layout pass exactly one AdView has been added.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        container.requestLayout();
        shadowOf(getMainLooper()).idle();
        home.initializeAds();
        // A second layout and a direct initializeAds call add no further banner.
        assertEquals(1, container.getChildCount());
    }
}
