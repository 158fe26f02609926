/*
 * Exercises the wallpaper viewer against the local wallpaper server: showing the full image,
 * toggling bars and favourite, setting the wallpaper through a recording shadow, unlocking a
 * locked item and saving a file. The static helpers build a WallpaperItem whose URLs point at the
 * server and open the viewer with it as the "pojo" extra. They then poll with pumpUntil until a
 * condition holds or ten seconds of wall time pass. The locked-item tests go through BrowseTest's
 * list so the viewer receives the intent the app itself builds.
 */
package com.prisanex.animewallpaper.fullhd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.browse.BrowseTest;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;
import com.prisanex.animewallpaper.fullhd.wallpaper.MoreWallsActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import model.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sheets.UnlockBottomSheet;
import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    /**
     * Started before every test, since each test's loads and saves fetch from this server.
     */
    @Before
    public void startServer() throws Exception {
        WallpaperServer.start();
    }

    static String url(String file) {
        // Appends files/Action/ and the file name to the app's server_url resource. Names the
        // server lacks, such as missing.png, make a load or save fail.
        return RuntimeEnvironment.getApplication().getString(R.string.server_url) + "files/Action/" + file;
    }

    static WallpaperItem item(String id, String key, String full, int unlockState) {
        // The key fills both of the next two constructor arguments, and the preview is always
        // action_02.png. Only the full image and the unlock state vary between items.
        return new WallpaperItem(id, key, key, url("action_02.png"), url(full), 1, unlockState, "1");
    }

    static WallpaperActivity open(WallpaperItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class).putExtra("pojo", item);
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }

    static WallpaperActivity loaded(WallpaperItem item) throws InterruptedException {
        WallpaperActivity activity = open(item);
        // A viewer counts as loaded once its full bitmap has arrived; tests that expect a failure
        // use open instead.
        pumpUntil(() -> activity.wallpaperBitmap != null);
        return activity;
    }

    static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each pass, so one that already holds costs no pumping.
        // Each pass advances the looper 100 ms and sleeps 10 ms of real time so background threads
        // can finish.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static String toast() throws InterruptedException {
        // Waits until any toast has been shown, then returns the latest toast's text.
        pumpUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at (1, 1), 10 ms apart, reach the view's touch handling as a tap.
        // performClick would bypass that handling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void viewShowsTheFullImageTogglesBarsAndFavouriteAndReturnsTheResult() throws Exception {
        WallpaperActivity activity = loaded(item("1001", "action_01.png", "action_01.png", 1));
        assertSame(activity.wallpaperBitmap, ((BitmapDrawable) activity.photoView.getDrawable()).getBitmap());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premiumImage).getVisibility());
        // The first tap hides the toolbar, the bottom buttons and both shadows. The second tap
        // brings them back, which the test checks through bottomShadow.
        tap(activity.photoView);
        for (View bar : new View[]{activity.toolbar, activity.bottomButtonLayout, activity.topShadow, activity.bottomShadow}) {
            assertEquals(View.GONE, bar.getVisibility());
        }
        tap(activity.photoView);
        assertEquals(View.VISIBLE, activity.bottomShadow.getVisibility());
        activity.favoriteButton.performClick();
        assertTrue(new SQLHelper(activity).isFavorite("1001"));
        activity.toolbar.getChildAt(0).performClick(); // the navigation button
        Intent result = shadowOf(activity).getResultIntent();
        // The id is returned as an int parsed from the item's "1001".
        assertEquals(1001, result.getIntExtra("id", 0));
        assertTrue(result.getBooleanExtra("fav", false));
    }

    @Test
    public void withoutTheExtraTheViewerClosesWithAMessage() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("Image Not Valid!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFullImageLeavesTheBlurredPreviewAndShowsAMessage() throws Exception {
        WallpaperActivity activity = open(item("1001", "action_01.png", "missing.png", 1));
        // Only the full image is missing, so the preview still becomes the drawable while
        // wallpaperBitmap stays null.
        assertEquals("Failed to load wallpaper", toast());
        pumpUntil(() -> activity.photoView.getDrawable() != null);
        assertNull(activity.wallpaperBitmap);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    /**
     * Records the wallpaper set and answers its id (0 = refused). Robolectric 4.18.1's own ShadowWallpaperManager
     * can't load on SDK 35 (it names SDK 36's WallpaperDescription).
     */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager {
        /**
         * The fields are static because Robolectric creates the shadow instance itself and the
         * test must read what it saw. id is the value setBitmap returns, so it must be set before
         * the set button is pressed.
         */
        static Bitmap bitmap;
        static int which;
        static int id;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect hint, boolean allowBackup, int which) {
            RecordingWallpaperManager.bitmap = bitmap;
            RecordingWallpaperManager.which = which;
            return id;
        }
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    public void setOnHomeScreenAppliesTheImageWithTheHomeFlag() throws Exception {
        // A nonzero id counts as applied.
        RecordingWallpaperManager.id = 7;
        WallpaperActivity activity = loaded(item("1001", "action_01.png", "action_01.png", 1));
        activity.setButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.on_home_screen_btn).performClick();
        // Choosing a screen dismisses the chooser dialog.
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(R.string.success_applied), toast());
        assertSame(activity.wallpaperBitmap, RecordingWallpaperManager.bitmap);
        // FLAG_SYSTEM alone targets the home screen.
        assertEquals(WallpaperManager.FLAG_SYSTEM, RecordingWallpaperManager.which);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    public void aRefusedWallpaperOnBothScreensShowsTheFailure() throws Exception {
        RecordingWallpaperManager.id = 0;
        WallpaperActivity activity = loaded(item("1001", "action_01.png", "action_01.png", 1));
        activity.setButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.on_both_screen_btn).performClick();
        assertEquals("Failed to apply wallpaper", toast());
        // Both screens pass FLAG_SYSTEM | FLAG_LOCK, which is 1 | 2 = 3.
        assertEquals(WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK, RecordingWallpaperManager.which);
    }

    /** Opens the Fantasy category's premium wallpaper (id 2004, locked) from its card, as the app does. */
    static WallpaperActivity lockedFromItsCard() throws InterruptedException {
        MoreWallsActivity walls = BrowseTest.walls(BrowseTest.category(2));
        BrowseTest.row(walls.getWindow().getDecorView(), 3).cardView.performClick();
        Intent viewer = shadowOf(walls).getNextStartedActivity();
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class, viewer).setup().get();
        // Idling lets the viewer show its unlock sheet before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static UnlockBottomSheet sheet(WallpaperActivity activity) {
        // Returns null when no sheet has been added, which is how the second open in the unlock
        // test shows the sheet was skipped.
        return (UnlockBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("");
    }

    @Test
    public void aLockedWallpaperShowsTheSheetAndLoadsOnceTheRewardUnlocksIt() throws Exception {
        WallpaperActivity activity = lockedFromItsCard();
        // While the item is locked, the viewer has no photoView.
        assertNull(activity.photoView);
        sheet(activity).getDialog().findViewById(R.id.unlockButton).performClick();
        pumpUntil(() -> activity.wallpaperBitmap != null);
        // The unlock is stored: 2004's unlock state becomes 1, so reopening skips the sheet and
        // sets up photoView.
        assertEquals(1, (int) new SQLHelper(activity).getWallpaperDB("2004").getUnlockState());
        assertFalse(activity.isFinishing());

        WallpaperActivity again = lockedFromItsCard();
        assertNull(sheet(again));
        assertNotNull(again.photoView);
    }

    @Test
    public void backingOutOfTheUnlockSheetClosesTheViewer() throws Exception {
        WallpaperActivity activity = lockedFromItsCard();
        // Cancelling the sheet closes the viewer and leaves 2004 locked at 0.
        sheet(activity).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, (int) new SQLHelper(activity).getWallpaperDB("2004").getUnlockState());
    }

    @Test
    public void saveDownloadsTheFileByKeyAndListsItUnderMyWallpapers() throws Exception {
        WallpaperActivity activity = loaded(item("1001", "action_01.png", "action_01.png", 1));
        activity.saveButton.performClick();
        assertEquals("Image Saved Successfully!", toast());
        // The saved file is named after the item's key, not after its full-image URL.
        assertTrue(new File(activity.getFilesDir(), "action_01.png").length() > 0);
        assertEquals("1001", ((WallpaperItem) new SQLHelper(activity).getWallpapers(1, 5, null).get(0)).getId());
    }

    @Test
    public void anUnknownKeyFailsToSaveAndRecordsNothing() throws Exception {
        // The full image action_01.png loads, but the server has no file under the key
        // missing.png, so only the save fails.
        WallpaperActivity activity = loaded(item("1099", "missing.png", "action_01.png", 1));
        activity.saveButton.performClick();
        assertEquals("Failed to save wallpaper", toast());
        assertFalse(new File(activity.getFilesDir(), "missing.png").exists());
        // A failed save adds no row to the wallpapers query.
        assertTrue(new SQLHelper(activity).getWallpapers(1, 5, null).isEmpty());
    }
}
