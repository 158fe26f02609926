/*
 * Shows the splash layout and starts a countdown timer. It then asks the consent manager to gather
 * ad consent. Once ads may be requested, showAdAndProceed initializes the ads SDK and hands this
 * activity to the application's AdManager to show an ad. In the consent callback, a startTime at
 * or below zero opens MainActivity and closes the splash right away.
 */
package com.prisanex.animewallpaper.fullhd.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdManager;
import ads.GoogleMobileAdsConsentManager;

import adsclient.AdsInitializer;

import callbacks.SplashCountDownTimer;

import checks.Preconditions;

import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.base.app.AWApplication;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
  public static final int INITIAL_VALUE = 0;

  public GoogleMobileAdsConsentManager consentManager;
  public long startTime;
  /**
   * Starts false. The first showAdAndProceed call flips it to true, and every later call then
   * returns early.
   */
  public final AtomicBoolean mainStarted;

  public SplashActivity() {
    new Handler(Looper.getMainLooper());
    mainStarted = new AtomicBoolean(false);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    new SplashCountDownTimer(this).start();

    consentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
    // showAdAndProceed may be reached here and from the direct check below. That is why it guards
    // itself with mainStarted. Consent that comes after the countdown ended moves on at once.
    consentManager.gatherConsent(
        this,
        formError -> {
          if (consentManager.canRequestAds()) {
            showAdAndProceed();
          }
          if (startTime <= 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
          }
        });

    // When canRequestAds is already true at this point, the ad step starts without waiting for the
    // consent callback.
    if (consentManager.canRequestAds()) {
      showAdAndProceed();
    }
  }

  public final void showAdAndProceed() {
    // Only continue once.
    if (mainStarted.getAndSet(true)) {
      return;
    }
    // The SDK is initialized with a null listener before the AdManager is asked to show, so
    // nothing here waits for initialization to finish.
    AdsInitializer.getInstance().initialize(this, null);
    AWApplication application = (AWApplication) getApplication();
    AdManager adManager = application.adManager;
    // The ad step relies on the application already holding an AdManager.
    Preconditions.checkNotNull(adManager);
    adManager.show(this);
  }
}
