/*
 * Holds the ad requests made through the ads SDK, one manager per application. getInstance hands
 * out that manager and re-reads adEnabled from shared preferences on every call. loadAds requests
 * interstitials and keeps them in a single slot until showInterstitial takes one that has loaded.
 * loadBanner and loadAd fill a container with a banner or a native template. Interstitials and
 * banners retry once with a secondary unit id when the first fails; any other failure is only
 * logged.
 */
package app.resources2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad manager per application: interstitials, banners and the exit screen's native ad, all
 * requested from the ads SDK. The ad settings are the ones the ads SDK saves in {@link #prefs}.
 */
public class AdManager {
    private static final String TAG = "AdManager";

    /** SharedPreferences file holding the ad settings the ads SDK saves. */
    public static final String PREFS_NAME = "ads_sdk";
    /** Int setting in {@link #PREFS_NAME}: nonzero turns ads on; missing means 0, ads off. */
    public static final String KEY_AD_ENABLED = "app_adShowStatus";
    /** The one platform whose native ads the ads SDK serves. */
    public static final String PLATFORM_ADMOB = "Admob";

    /**
     * Ad unit ids handed to the ads SDK; several repeat one another, so the interstitial default
     * equals PRIMARY_AD_ID and both banner defaults are the same string.
     */
    public static final String PRIMARY_AD_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String SECONDARY_AD_ID = "ca-app-pub-3940256099942544/8691691433";
    public static final String appBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static final String appInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static final String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static final String primaryBannerUnit = "ca-app-pub-3940256099942544/6300978111";
    public static final String secondaryBannerUnit = "ca-app-pub-3940256099942544/9214589741";

    /**
     * Static and shared; reopened whenever getInstance creates a new manager, and read before
     * every return from it.
     */
    public static SharedPreferences prefs;
    /** From the saved settings on every getInstance; 0 means ads are off. */
    public static int adEnabled;
    /** How often the exit screen has shown; picks the alternate platform. */
    public static int showCount;

    /**
     * Single slot, replaced when a call arrives from a different application context.
     */
    private static AdManager instance;

    public final Context context;
    public List<String> platforms = new ArrayList<>();
    /** Unit ids used when a caller passes none. */
    public String bannerId = appBannerId;
    public String interstitialId = appInterstitialId;

    /**
     * The latest interstitial request, stored before it has loaded; a new request or fallback
     * overwrites it, and showInterstitial clears it when it shows a loaded one.
     */
    private InterstitialAd interstitial;

    /**
     * Called once the interstitial closes, or straight away when none was ready, so callers
     * continue the same way in both cases.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * Private, so managers come only from getInstance, which also opens prefs for them.
     */
    private AdManager(Context context) {
        this.context = context;
    }

    /**
     * The manager of this context's application. A new application (a new test) gets a new
     * manager, so the settings always come from the running application.
     */
    public static synchronized AdManager getInstance(Context context) {
        // Uses the given context itself when it has no application context, and the comparison
        // below works on whichever context the manager keeps.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Compares identity, not equality: a different application object, as in each new test,
        // forces a new manager and reopened preferences.
        if (instance == null || instance.context != app) {
            instance = new AdManager(app);
            prefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        // Re-read on every call, not only when the manager is created, so a value saved since the
        // previous call is seen at once.
        adEnabled = prefs.getInt(KEY_AD_ENABLED, 0);
        return instance;
    }

    /** Requests an interstitial for the primary id, and for the secondary id if that fails. */
    public void loadAds(Activity activity, String primaryId, String secondaryId) {
        // A null primary falls back to interstitialId; the secondary is passed on unchanged, and a
        // null secondary means no retry.
        requestInterstitial(activity, primaryId != null ? primaryId : interstitialId, secondaryId);
    }

    /**
     * Each call builds a new ad and makes it the current one before loading, so showInterstitial
     * uses it only once isLoaded is true. On failure the fallback is requested with null as its
     * own fallback, which limits the chain to one retry: the primary fails, the secondary is
     * tried, and a second failure only logs.
     */
    private void requestInterstitial(Activity activity, String adUnitId, String fallbackId) {
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Interstitial " + adUnitId + " failed: " + error.getMessage());
                if (fallbackId != null) {
                    requestInterstitial(activity, fallbackId, null);
                }
            }
        });
        interstitial = ad;
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the loaded interstitial and calls the listener when it closes; without one the
     * listener is called at once.
     */
    public void showInterstitial(Activity activity, AdCloseListener listener) {
        // Read into a local so the field can be cleared before showing; a second call while this
        // ad is open finds null and calls the listener at once.
        InterstitialAd ad = interstitial;
        if (ad != null && ad.isLoaded()) {
            interstitial = null;
            // Replaces the load listener, so from here on only the close is reported, and the load
            // fallback no longer runs.
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    listener.onAdClosed();
                }
            });
            ad.show();
        } else {
            listener.onAdClosed();
        }
    }

    /** Puts a banner into the container; after a failure the secondary id is tried once. */
    public void loadBanner(ViewGroup container, String primaryId, String secondaryId) {
        requestBanner(container, primaryId != null ? primaryId : bannerId, secondaryId);
    }

    /**
     * Empties the container before adding, so it holds one banner at a time. A failed banner is
     * removed, and the fallback, if there is one, is requested with no fallback of its own; that
     * retry empties the container again.
     */
    private void requestBanner(ViewGroup container, String adUnitId, String fallbackId) {
        AdView adView = new AdView(container.getContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "Banner " + adUnitId + " failed: " + error.getMessage());
                container.removeView(adView);
                if (fallbackId != null) {
                    requestBanner(container, fallbackId, null);
                }
            }
        });
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the platform's native ad into the container. Only Admob is served; other platforms
     * load nothing.
     */
    public void loadAd(String platform, ViewGroup container) {
        // Compared ignoring case, so "admob" also matches; a null platform never matches and the
        // method returns at once.
        if (!PLATFORM_ADMOB.equalsIgnoreCase(platform)) {
            return;
        }
        Context viewContext = container.getContext();
        // Built with the container's own context. The template replaces the container's contents
        // only when an ad arrives, and a failure is only logged, leaving the container as it was.
        AdLoader loader = new AdLoader.Builder(viewContext, nativeAdUnitId)
                .forUnifiedNativeAd(ad -> {
                    TemplateView templateView = new TemplateView(viewContext);
                    templateView.setStyles(new NativeTemplateStyle.Builder().build());
                    templateView.setNativeAd(ad);
                    container.removeAllViews();
                    container.addView(templateView);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(TAG, "Native ad failed: " + error.getMessage());
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
