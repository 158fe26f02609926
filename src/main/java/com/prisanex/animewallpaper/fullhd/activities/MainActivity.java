/*
 * Builds the home screen from two fragments that share one container. Tabs switch between them by
 * hiding and showing, so each fragment keeps its state while the other is on screen. Ads depend on
 * two flags: adsInitialized lets initialisation run once, and initialLayoutComplete decides
 * whether initializeAds may load the banner straight away. Favourites are refreshed both on
 * switching to their tab and on returning from the viewer while they are visible.
 */
package com.prisanex.animewallpaper.fullhd.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import ads.GoogleMobileAdsConsentManager;
import ads.LoadRequest;
import adsclient.AdsInitializer;
import callbacks.AdLoadedListener;
import callbacks.CardClickListener;
import callbacks.ConsentCallback;
import callbacks.GlobalLayoutListener;
import callbacks.MenuActionListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.prisanex.animewallpaper.fullhd.R;
import com.prisanex.animewallpaper.fullhd.category.CategoryFragment;
import com.prisanex.animewallpaper.fullhd.favorite.FavoriteFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import requestconfig.RequestBuilder;

/** Home: the categories and favourites tabs, the menu and the banner. */
public final class MainActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Read by initializeAds to decide whether the banner can load at once.
     */
    public final AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);
    /**
     * getAndSet on this flag lets only the first initializeAds call through, however many times
     * the method is called.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public CategoryFragment categoryFragment;
    public FavoriteFragment favoriteFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments are created only on first launch. After recreation the FragmentManager has
        // restored them, and adding them again would stack duplicates in the container.
        if (savedInstanceState == null) {
            FavoriteFragment favorites = new FavoriteFragment();
            // commitNow makes both fragments findable by tag on the next lines, and favourites
            // start hidden, so categories show first.
            fragmentManager.beginTransaction().add(R.id.fragment_container, new CategoryFragment(), "categories")
                    .add(R.id.fragment_container, favorites, "favorites").hide(favorites).commitNow();
        }
        categoryFragment = (CategoryFragment) fragmentManager.findFragmentByTag("categories");
        favoriteFragment = (FavoriteFragment) fragmentManager.findFragmentByTag("favorites");

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        googleMobileAdsConsentManager.gatherConsent(this, new ConsentCallback(this));
        // If ads may already be requested at this point, initialisation starts here, and the
        // adsInitialized guard absorbs any later call.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeAds();
        }

        // The banner is loaded after the first layout (GlobalLayoutListener), when ads may be requested.
        findViewById(R.id.ad_view_container).getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(this, 0));

        TabLayout tabs = findViewById(R.id.tabs);
        // The second argument selects the tab, restoring the one that matches the visible
        // fragment. The listener is added afterwards, so this initial selection does not run it.
        tabs.addTab(tabs.newTab().setText(R.string.tab_categories), favoriteFragment.isHidden());
        tabs.addTab(tabs.newTab().setText(R.string.tab_favorites), !favoriteFragment.isHidden());
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is favourites, matching the order of the addTab calls above.
                boolean favorites = tab.getPosition() == 1;
                getSupportFragmentManager().beginTransaction()
                        .hide(favorites ? categoryFragment : favoriteFragment)
                        .show(favorites ? favoriteFragment : categoryFragment).commitNow();
                // Favourites are refreshed on every switch to them, since they may have changed
                // while hidden.
                if (favorites) {
                    favoriteFragment.refresh();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_privacy_policy).setOnMenuItemClickListener(new MenuActionListener(this, 0));
        menu.findItem(R.id.action_my_wallpapers).setOnMenuItemClickListener(new MenuActionListener(this, 1));
        menu.findItem(R.id.action_settings).setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        });
        // Shown only when the consent manager reports that a privacy options form is required.
        menu.findItem(R.id.action_privacy_options)
                .setVisible(googleMobileAdsConsentManager != null && googleMobileAdsConsentManager.isPrivacyOptionsRequired())
                .setOnMenuItemClickListener(item -> {
                    googleMobileAdsConsentManager.showPrivacyOptionsForm(this, new ConsentCallback(this));
                    return true;
                });
        return true;
    }

    /** Back from the viewer (whose result carries the wallpaper's "id" and "fav"): favourites may have changed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a visible favourites list is refreshed here, because a hidden one is refreshed when
        // its tab is selected.
        if (requestCode == CardClickListener.REQUEST_VIEWER && favoriteFragment.isVisible()) {
            favoriteFragment.refresh();
        }
    }

    /** Initialises ads once; the banner follows at once when the first layout is already done. */
    public void initializeAds() {
        if (adsInitialized.getAndSet(true)) {
            return;
        }
        AdsInitializer.getInstance().initialize(this, new AdLoadedListener(0));
        if (initialLayoutComplete.get()) {
            loadAd();
        }
    }

    public void loadAd() {
        // The AdView is created in code and added to the container before its request is sent.
        AdView adView = new AdView(this);
        ((ViewGroup) findViewById(R.id.ad_view_container)).addView(adView);
        adView.loadAd(new LoadRequest(new RequestBuilder(22)));
    }
}
