/*
 * Displays one wallpaper full screen from the "pojo" extra and offers save, apply and favorite
 * actions. initViews hides the system bars and may reload the item from the local database. A
 * locked item is held behind an unlock sheet; otherwise a preview bitmap and a full bitmap are
 * requested through Glide. Saving downloads the file through Amplify Storage on an Rx chain, while
 * applying passes the bitmap to WallpaperSetter. Both show a progress bar and a message that
 * hideMessage later clears. On create, ad consent is gathered and an interstitial may be loaded,
 * and finish can show that ad instead of closing.
 */
package com.prisanex.animewallpaper.fullhd.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import access.AccessCheck;

import adconfig.AdRequestSettings;
import adconfig.PersonalizationState;

import ads.GoogleMobileAdsConsentManager;

import adsclient.AdClient;
import adsclient.AdsInitializer;
import adsclient.ContentCallbackWrapper;

import callbacks.ActivityHolder;
import callbacks.IntentExtras;
import callbacks.InterstitialDisplayCallback;
import callbacks.InterstitialLoader;
import callbacks.WallpaperCallback;
import callbacks.WallpaperClickListener;
import callbacks.WallpaperTarget;

import checks.Preconditions;

import collections.Lists;

import com.amplifyframework.rx.RxAmplify;
import com.amplifyframework.rx.RxStorageBinding;
import com.amplifyframework.rx.RxStorageCategoryBehavior;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.lk;
import com.google.android.gms.internal.ads.ps;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;
import com.prisanex.animewallpaper.fullhd.utils.SQLHelper;
import com.prisanex.animewallpaper.fullhd.utils.WallpaperSetter;

import download.DownloadErrorHandler;
import download.DownloadSuccessHandler;
import download.ImageSaveListener;
import download.ImageSaver;
import download.ResultMapper;

import interstitial.InterstitialAdHandle;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import model.WallpaperItem;

import refs.ResultHolder;

import app.wallpaper.rx.SchedulerHolder;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import sheets.UnlockBottomSheet;
import sheets.UnlockSheetListener;

/**
 * Full-screen viewer for the WallpaperItem passed under the "pojo" extra, with save, set and
 * favorite actions. On finish it reports the id and favorite state as the result.
 */
public final class WallpaperActivity extends AppCompatActivity
    implements ImageSaveListener, UnlockSheetListener {

  public static final int INITIAL_VALUE = 0;

  public PhotoView photoView;
  public WallpaperItem wallpaper;
  public Toolbar toolbar;
  public SQLHelper dbHelper;
  public Bitmap wallpaperBitmap;
  public ImageSaver imageSaver;
  /**
   * Set to true when a save or apply starts. hideMessage posts its delayed runnable only while
   * this is true, then clears it.
   */
  public boolean showingMessage;
  public ProgressBar progressBar;
  /**
   * Starts as the success text for the running action; onImageSaved replaces it when a save fails.
   */
  public String message;
  public LinearLayout bottomButtonLayout;
  public View saveButton;
  public View setButton;
  public View favoriteButton;
  public boolean adIsLoading;
  /**
   * Read in finish. When this is true and an interstitial is held, the ad is shown instead of
   * closing.
   */
  public boolean showAdOnFinish;
  public View topShadow;
  public View bottomShadow;

  public InterstitialAdHandle interstitialAd;
  /**
   * getAndSet in onCreate lets only the first check start ad initialization with an
   * InterstitialLoader.
   */
  public final AtomicBoolean consentChecked = new AtomicBoolean(false);
  public GoogleMobileAdsConsentManager consentManager;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wallpaper);

    // Views and the wallpaper load before any consent work. initViews may already call finish when
    // the extra is missing.
    initViews();

    consentManager = GoogleMobileAdsConsentManager.getInstance(this);
    consentManager.gatherConsent(this, new WallpaperCallback(this));

    // Initialization starts here only when ads can already be requested.
    if (consentManager.canRequestAds()) {
      if (!consentChecked.getAndSet(true)) {
        InterstitialLoader interstitialLoader = new InterstitialLoader(this);
        AdsInitializer.getInstance().initialize(this, interstitialLoader);
      }
    }
    ArrayList testDeviceIds = new ArrayList<>();
    PersonalizationState personalizationState = PersonalizationState.DEFAULT;
    // The single id from Lists.of is copied into a fresh list and passed, with fixed settings, to
    // MobileAds.a.
    List testDeviceIdsBox = Lists.of("ABCDEF012345");
    testDeviceIds.clear();
    testDeviceIds.addAll(testDeviceIdsBox);
    MobileAds.a(new AdRequestSettings(-1, -1, null, testDeviceIds, personalizationState));
  }

  @Override
  public final void finish() {
    // The result is set before the screen closes, so the caller receives it.
    WallpaperItem wallpaper = this.wallpaper;
    // Nothing to report when the activity closed before a wallpaper was loaded
    if (wallpaper != null && this.dbHelper != null) {
      // The result is built only when both the item and the helper exist, so closing before setup
      // reports nothing.
      Intent intent = new Intent();

      String wallpaperId = wallpaper.getId();
      Preconditions.checkNotNull(wallpaperId);

      // The id must be a decimal string. For example, "42" becomes the int extra 42, and any other
      // text makes parseInt throw NumberFormatException.
      intent.putExtra("id", Integer.parseInt(wallpaperId));
      SQLHelper dbHelper = this.dbHelper;
      Preconditions.checkNotNull(dbHelper);
      WallpaperItem wallpaper2 = this.wallpaper;
      Preconditions.checkNotNull(wallpaper2);
      String wallpaperId2 = wallpaper2.getId();
      Preconditions.checkNotNull(wallpaperId2);

      // "fav" reflects the database at close time, so toggles made on this screen are included.
      boolean favorite = dbHelper.isFavorite(wallpaperId2);
      intent.putExtra("fav", favorite);
      setResult(RESULT_OK, intent);
    }
    // The ad path applies only when the flag is set and an ad handle is held; otherwise the
    // activity closes normally below.
    if (showAdOnFinish) {
      InterstitialAdHandle ad = interstitialAd;
      if (ad != null) {
        // Attach the content callback, then show the ad instead of closing right away.
        InterstitialDisplayCallback displayCallback = new InterstitialDisplayCallback(this);
        // The cast throws ClassCastException for any handle of another type.
        lk adImpl = (lk) ad;
        try {
          AdClient client = adImpl.c;
          if (client != null) {
            client.setContentCallback(new ContentCallbackWrapper(displayCallback));
          }
        } catch (RemoteException e) {
          // A remote failure is only logged, and the ad is still shown below.
          ps.i("#007 Could not call remote method.", e);
        }
        InterstitialAdHandle adToShow = interstitialAd;
        if (adToShow != null) {
          adToShow.show(this);
        }
        // Returning here skips super.finish, so the activity stays open while the ad is on screen.
        // The result set above is already in place.
        return;
      }
    }
    super.finish();
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public final void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // If request is cancelled, the result arrays are empty.
    if (!(grantResults.length == 0)) {
      // Only the first result is read, and requestCode is not checked. A grant starts saveImage,
      // while a denial does nothing.
      int grantResult = grantResults[0];
      if (grantResult == PackageManager.PERMISSION_GRANTED) {
        saveImage();
      }
    }
  }

  // region | initializing views
  public final void initViews() {
    // Hide all the system bars
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      // On API 30 and later, content draws behind the bars. Hidden bars come back briefly when the
      // user swipes from an edge.
      getWindow().setDecorFitsSystemWindows(false);
      if (getWindow() != null && getWindow().getInsetsController() != null) {
        WindowInsetsController windowInsetsController =
            getWindow().getInsetsController();
        Preconditions.checkNotNull(windowInsetsController);

        windowInsetsController.setSystemBarsBehavior(
            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        // systemBars() already covers the status and navigation bars, so these three calls
        // overlap.
        windowInsetsController.hide(WindowInsets.Type.statusBars());
        windowInsetsController.hide(WindowInsets.Type.systemBars());
        windowInsetsController.hide(WindowInsets.Type.navigationBars());
      }
    } else {
      // Before API 30 the legacy visibility flags are used. The last setSystemUiVisibility below
      // replaces this first set, adding immersive mode and hidden navigation.
      Window window = getWindow();
      Preconditions.checkNotNull(window);
      window
          .getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window = getWindow();
      Preconditions.checkNotNull(window);

      // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent status bar color to take
      // effect.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);

      window = getWindow();
      Preconditions.checkNotNull(window);
      View decorView = window.getDecorView();
      int visibility =
          View.SYSTEM_UI_FLAG_IMMERSIVE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
      decorView.setSystemUiVisibility(visibility);
    }

    // Without the extra there is no item, so the screen closes. The return keeps the rest of the
    // setup from running on null data.
    if (!getIntent().hasExtra("pojo")) {
      Toast.makeText(WallpaperActivity.this, "Image Not Valid!", Toast.LENGTH_SHORT)
          .show();
      finish();
      return;
    }

    Intent intent = getIntent();
    Serializable serializable;
    // On API 33 and later the typed helper is used. Older versions check the type by hand, so an
    // extra of another type becomes null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      serializable = IntentExtras.getPojoExtra(intent);
    } else {
      Serializable serializableExtra = intent.getSerializableExtra("pojo");
      serializable = serializableExtra instanceof WallpaperItem ? serializableExtra : null;
    }
    wallpaper = (WallpaperItem) serializable;

    toolbar = findViewById(R.id.fullViewToolbar);
    progressBar = findViewById(R.id.full_progressbar);
    toolbar.setNavigationOnClickListener(
        new WallpaperClickListener(this, 0));

    // A fresh helper is created on every initViews call, including the second call from
    // onUnlocked.
    dbHelper = new SQLHelper(this);
    String keyFile = wallpaper != null ? wallpaper.getKeyFileWallpaper() : null;
    Preconditions.checkNotNull(keyFile);
    Boolean available = dbHelper.checkAvailableWallpaper(keyFile);
    Preconditions.checkNotNull(available);
    // Reload the wallpaper from the database when it is stored there
    if (available) {
      // When the key file is stored locally, the item is swapped for the database row with the
      // same id, so its unlock state comes from storage. A missing row leaves wallpaper null.
      if (wallpaper != null) {
        String storedId = wallpaper.getId();
        if (storedId != null) {
          wallpaper = dbHelper != null ? dbHelper.getWallpaperDB(storedId) : null;
          if ((wallpaper != null ? wallpaper.getUnlockState() : null) != null) {
            if (wallpaper != null) {
              Integer unlockState = wallpaper.getUnlockState();
              // A stored unlock state of 0, without access granted by AccessCheck, stops setup
              // before any image loads. The sheet reports back through onUnlocked or
              // onUnlockCancelled. A state of 1, or a null state, continues.
              if (unlockState != null
                  && unlockState.intValue() == 0
                  && !AccessCheck.isGranted(this)) {
                View view = progressBar;
                Preconditions.checkNotNull(view);
                view.setVisibility(View.GONE);
                UnlockBottomSheet rbsheet = new UnlockBottomSheet();
                rbsheet.listener = this;
                rbsheet.show(getSupportFragmentManager(), "");
                return;
              }
            }
          }
        }
      }
    }

    // ImageSaver reports to onImageSaved through this listener and gets its own helper on the
    // application context.
    imageSaver = new ImageSaver();
    imageSaver.listener = this;
    imageSaver.sqlHelper = new SQLHelper(AWApplication.version.getContext());

    topShadow = findViewById(R.id.top_shadow);
    bottomShadow = findViewById(R.id.bottom_shadow);
    photoView = findViewById(R.id.photo_view);

    bottomButtonLayout = findViewById(R.id.bottomButtonNav);
    Preconditions.checkNotNull(bottomButtonLayout);
    // Buttons are taken by child position: 0 is save, 1 is set, 2 is favorite. Reordering the
    // layout changes which view gets which action.
    saveButton = bottomButtonLayout.getChildAt(0);
    Preconditions.checkNotNull(bottomButtonLayout);
    setButton = bottomButtonLayout.getChildAt(1);
    Preconditions.checkNotNull(bottomButtonLayout);

    favoriteButton = bottomButtonLayout.getChildAt(2);
    Preconditions.checkNotNull(favoriteButton);

    ImageView heartIcon = favoriteButton.findViewById(R.id.heartImage);
    Preconditions.checkNotNull(dbHelper);
    Preconditions.checkNotNull(wallpaper);
    String wallpaperId = wallpaper.getId();
    Preconditions.checkNotNull(wallpaperId);
    // The heart shows the favorite state stored when the screen opens.
    heartIcon.setImageResource(
        dbHelper.isFavorite(wallpaperId)
            ? R.drawable.ic_baseline_favorite_24
            : R.drawable.ic_baseline_favorite_border_24);

    saveButton.setOnClickListener(new WallpaperClickListener(this, 2));

    setButton.setOnClickListener(
        new WallpaperClickListener(this, 3));

    // Each click asks the database rather than the icon, so the row and the icon stay in step even
    // after many toggles. Removal goes by id, while adding stores the whole item.
    favoriteButton.setOnClickListener(
        v -> {
          SQLHelper dbHelper;
          dbHelper = WallpaperActivity.this.dbHelper;
          Preconditions.checkNotNull(dbHelper);

          String currentId;
          currentId = wallpaper.getId();
          Preconditions.checkNotNull(currentId);

          if (dbHelper.isFavorite(currentId)) {
            heartIcon.setImageResource(R.drawable.ic_baseline_favorite_border_24);

            dbHelper = WallpaperActivity.this.dbHelper;
            Preconditions.checkNotNull(dbHelper);

            WallpaperItem wallpaper = WallpaperActivity.this.wallpaper;
            Preconditions.checkNotNull(wallpaper);

            String wallpaperId2 = wallpaper.getId();
            Preconditions.checkNotNull(wallpaperId2);

            dbHelper.deleteFavorite(wallpaperId2);
          } else {
            heartIcon.setImageResource(
                R.drawable.ic_baseline_favorite_24);

            dbHelper = WallpaperActivity.this.dbHelper;
            Preconditions.checkNotNull(dbHelper);

            WallpaperItem wallpaper = WallpaperActivity.this.wallpaper;
            Preconditions.checkNotNull(wallpaper);

            dbHelper.addFavorite(wallpaper);
          }
        });

    WallpaperItem wallpaper = this.wallpaper;
    Preconditions.checkNotNull(wallpaper);
    Integer premium = wallpaper.getPremium();
    // Only a premium value of 1 shows the badge; null or any other value leaves the badge as the
    // layout defines it.
    if (premium != null && premium.intValue() == 1) {
      findViewById(R.id.premiumImage).setVisibility(View.VISIBLE);
    }

    Preconditions.checkNotNull(photoView);
    photoView.setOnPhotoTapListener(
        new WallpaperCallback(this));
    photoView.setTag(false);

    // Two separate bitmap requests start here, one for the preview URL and one for the full URL,
    // each with its own target (codes 0 and 1). Only the full request carries the ActivityHolder
    // listener.
    RequestManager manager = Glide.with(this);
    RequestBuilder<Bitmap> previewBuilder = manager.asBitmap().load(wallpaper.getPreviewUrl());
    previewBuilder.into(new WallpaperTarget(this, 0));

    RequestManager manager2 = Glide.with(this);
    RequestBuilder<Bitmap> fullBuilder = manager2.asBitmap();
    RequestBuilder<Bitmap> fullRequest =
        fullBuilder.load(wallpaper.getFullUrl()).listener(new ActivityHolder(this));
    fullRequest.into(new WallpaperTarget(this, 1));
  }
  // endregion

  public final void applyWallpaper(int screen) {
    // The success text is set before the result is known. The progress bar shows, and
    // showingMessage is set so a later hideMessage posts its delayed runnable. The screen value is
    // passed to WallpaperSetter.apply unchanged.
    message = getString(R.string.success_applied);
    View view = progressBar;
    Preconditions.checkNotNull(view);
    view.setVisibility(View.VISIBLE);
    showingMessage = true;
    WallpaperSetter.apply(this, wallpaperBitmap, screen, new WallpaperCallback(this));
  }

  /**
   * Posts one MessageRunnable 800 ms later on the main looper, then clears the flag. A second call
   * before the next action therefore posts nothing.
   */
  public final void hideMessage() {
    if (showingMessage) {
      new Handler(Looper.getMainLooper())
          .postDelayed(new callbacks.MessageRunnable(14, this), 800L);
    }
    showingMessage = false;
  }

  // region | saving wallpaper
  public final void saveImage() {
    // Before the bitmap has arrived, or when no item is loaded, a save request does nothing.
    if (wallpaperBitmap != null && wallpaper != null) {
      Log.d("TAG", "saveImage: called");
      View view = progressBar;
      Preconditions.checkNotNull(view);
      view.setVisibility(View.VISIBLE);
      message = "Image Saved Successfully!";
      showingMessage = true;
      ImageSaver imageSaver = this.imageSaver;
      if (imageSaver != null) {
        WallpaperItem wp = wallpaper;
        Preconditions.checkNotNull(wp);
        ResultHolder resultHolder = new ResultHolder();
        // The target is the app's files directory joined with the storage key, so key k is written
        // to filesDir/k.
        File file =
            new File(
                AWApplication.version.getContext().getFilesDir() + "/" + wp.getKeyFileWallpaper());
        RxStorageCategoryBehavior storage = RxAmplify.Storage;
        String key = wp.getKeyFileWallpaper();
        Preconditions.checkNotNull(key);
        // Downloads the object stored under that key into the file above.
        RxStorageBinding.RxProgressAwareSingleOperation<StorageDownloadFileResult> operation =
            storage.downloadFile(key, file);

        Single<StorageDownloadFileResult> downloadResult = operation.observeResult();
        Scheduler scheduler = SchedulerHolder.scheduler;
        Objects.requireNonNull(
            scheduler, "scheduler is null");
        // Subscribes on the given scheduler
        Single<StorageDownloadFileResult> subscribedOperation = downloadResult.subscribeOn(scheduler);
        ResultMapper mapper = ResultMapper.instance;
        // Maps the result
        Single<File> mappedOperation = subscribedOperation.map(mapper);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        if (mainScheduler == null) {
          throw new NullPointerException("scheduler == null");
        }
        // Observes on the main thread
        Single<File> singleOperation = mappedOperation.observeOn(mainScheduler);
        DownloadSuccessHandler callback = new DownloadSuccessHandler(resultHolder, wp, imageSaver);
        DownloadErrorHandler errorCallback = new DownloadErrorHandler(imageSaver);
        // Success goes to DownloadSuccessHandler and errors go to DownloadErrorHandler. Both hold
        // the same imageSaver.
        singleOperation.subscribe(new ConsumerSingleObserver<>(callback, errorCallback));
      }
    }
  }
  // endregion

  @Override
  public final void onImageSaved(boolean success) {
    // A successful save keeps the "Image Saved Successfully!" text, while a failure replaces it
    // before the message is cleared.
    if (!success) {
      message = "Failed to save wallpaper";
    }
    hideMessage();
  }

  @Override
  public final void onUnlocked() {
    // Storing state 1 first means the rerun of initViews reloads the row, passes the lock check
    // and loads the images.
    dbHelper.setUnlockState(wallpaper.getId(), 1);
    initViews();
  }

  @Override
  public final void onUnlockCancelled() {
    // A cancelled unlock closes the screen. The item is loaded by then, so the id and favorite
    // result is still reported.
    finish();
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
  }
}
