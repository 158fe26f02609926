/*
 * Drives a full run of the app in one Robolectric test. launch starts the servers and providers
 * and builds the splash activity. It then repeatedly clicks a control and calls follow, which
 * takes the activity the current screen just started, builds it with that intent, lets it load
 * through pump and records it with screenshot. Each step depends on the one before, since follow
 * only sees the latest start made by the activity it is given. screens is the shared counter that
 * orders the image files.
 */
package com.prisanex.animewallpaper.fullhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.animewallpaper.fullhd.activities.MainActivity;
import com.prisanex.animewallpaper.fullhd.activities.SplashActivity;
import com.prisanex.animewallpaper.fullhd.activities.WallpaperActivity;

import consent.ConsentFlowTest;
import consentserver.ConsentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import wallpaperserver.WallpaperServer;

/**
 * Starts the app as its host would (not a test: surefire runs only *Test classes). Run it with
 * {@code mvn -q test -Dtest=AppLauncher}. It starts the stand-in servers, the manifest's providers and the
 * launcher activity, answers the consent form, runs the clock through the splash, follows the activities started
 * (a category, a wallpaper, which it saves, my wallpapers, settings) and writes a screenshot of each screen to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ConsentFlowTest.LoadingWebView.class, qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    private int screens;

    public static void main(String[] args) {
        // Exits with status 0 only when every test passed, so a shell or build step can check the
        // run.
        System.exit(JUnitCore.runClasses(AppLauncher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperServer.start();
        ConsentServer.start(app);
        // Registers each provider the manifest declares, loading its class by name, before any
        // activity runs. That way code querying those authorities finds a live provider.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(p.name), p.authority);
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "splash");
        // The dialog check keeps the run going when no consent form appears after settling.
        ConsentFlowTest.settle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "consent form (a WebView: Robolectric draws no page)");
            ConsentFlowTest.choose("granted");
        }
        // Advances the main looper's clock six seconds so the splash's delayed work runs and it
        // starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        MainActivity main = (MainActivity) follow(splash);
        ((RecyclerView) main.categoryFragment.rootView.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.card).performClick();
        Activity walls = follow(main);
        ((RecyclerView) walls.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.card).performClick();
        WallpaperActivity viewer = (WallpaperActivity) follow(walls);
        viewer.saveButton.performClick();
        // Gives the save's download time to finish before the viewer is closed.
        pump();
        viewer.finish();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_my_wallpapers, 0);
        follow(main).finish();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        follow(main);
    }

    /** Starts the activity the given one started, lets it load, and takes its screenshot. */
    private Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each start is followed exactly
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        // The class comes from the intent's component, and the intent itself is passed along so
        // the new activity sees its extras.
        Activity next = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        pump();
        screenshot(next, next.getClass().getSimpleName());
        return next;
    }

    /** Runs the clock and the background work for about ten seconds. */
    private static void pump() throws InterruptedException {
        // Each pass advances the looper 100 ms and sleeps 20 ms of real time for background
        // threads. 100 passes make ten seconds of looper time and about two of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    private void screenshot(View view, String name) throws Exception {
        // createBitmap rejects a zero width or height, so a view that has not been measured still
        // gets a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The counter comes first, and the name is cut at " (" with spaces turned into
        // underscores. The first call, "splash", writes 1-splash.png, and "consent form (a
        // WebView...)" becomes N-consent_form.png.
        File file = new File("target/screens", ++screens + "-" + name.split(" \\(")[0].replace(' ', '_') + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screens + ": " + name + " -> " + file);
    }
}
