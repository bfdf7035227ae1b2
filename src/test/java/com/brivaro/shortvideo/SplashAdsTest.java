/*
 * Drives the splash screen, its config-check callbacks, the main screen's back press and the exit
 * screen through Robolectric. Each step is checked against what the ad manager logged and which
 * activity was started next. Ad settings are committed to shared preferences before an activity is
 * built, so the ad manager reads them during setup. AdManager.showCount is a static counter that
 * outlives a single activity, so the mode-1 test sets it first. HeldSplash stands in for the
 * server check, so a test can fire the config callbacks one at a time.
 */
package com.brivaro.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import app.resources2.AdManager;
import app.resources2.ResultCallback;

/** Splash, its config-check dialogs, the exit screen and the ad rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdsTest extends AppTestBase {

    /** Splash whose config check hands its callback to the test, as the ads SDK holds it until the server answers. */
    public static class HeldSplash extends SplashActivity {
        /**
         * Stays null until setup runs the config check; after that, each call a test makes on it
         * drives one dialog or the restart.
         */
        ResultCallback callback;

        /**
         * Keeps the callback instead of answering it, so the splash stays in its loading state
         * until the test calls onError, onWarning or onCancel.
         */
        @Override
        public void checkAppConfig(Activity activity, int versionCode, ResultCallback callback) {
            this.callback = callback;
        }
    }

    @Test
    public void splashInitialisesAdsAndStartOpensMain() {
        assertTrue(app instanceof Myapp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Exactly one AppOpenManager must be registered as lifecycle callback, and after setup it
        // holds the splash as its current activity.
        assertSame(splash, appOpenManager().currentActivity);

        // The start button becomes visible later than setup, so waitFor polls for it before the
        // test checks that the loader is hidden.
        waitFor("start button", () -> splash.startButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.loadingIndicator.getVisibility());
        // The secondary request is made only after the primary one fails, so pending work is run
        // before the log is read.
        settle();
        // The interstitial was asked for with the primary id and, after its failure, the secondary one.
        String log = adLog();
        assertTrue(log, log.contains(AdManager.PRIMARY_AD_ID) && log.contains(AdManager.SECONDARY_AD_ID));

        splash.startButton.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A second started intent here would mean the click launched MainActivity twice.
        assertNull("MainActivity started once", shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void configCallbacksShowDialogsAndRestart() {
        HeldSplash splash = Robolectric.buildActivity(HeldSplash.class).setup().get();
        // Until the config check answers, the loader shows and Start does not.
        assertEquals(View.VISIBLE, splash.loadingIndicator.getVisibility());
        assertEquals(View.GONE, splash.startButton.getVisibility());

        // The update dialog cannot be dismissed, hides the description, and its button sends the
        // link from the callback out as an ACTION_VIEW intent.
        splash.callback.onError("https://example.com/update");
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        TextView updateButton = update.findViewById(R.id.update);
        assertEquals("Update Now", updateButton.getText().toString());
        assertEquals(View.GONE, update.findViewById(R.id.txt_decription).getVisibility());
        updateButton.performClick();
        assertView(shadowOf(splash).getNextStartedActivity(), "https://example.com/update");

        // The same layout is reused with install wording, a visible non-empty message and a
        // different link.
        splash.callback.onWarning("https://example.com/new-app");
        Dialog install = ShadowDialog.getLatestDialog();
        assertTrue(install.isShowing());
        TextView installButton = install.findViewById(R.id.update);
        assertEquals("Install Now", installButton.getText().toString());
        assertEquals("Install our new app now and enjoy", ((TextView) install.findViewById(R.id.txt_title)).getText().toString());
        TextView message = install.findViewById(R.id.txt_decription);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertTrue(message.getText().length() > 0);
        installButton.performClick();
        assertView(shadowOf(splash).getNextStartedActivity(), "https://example.com/new-app");

        // Cancelling starts a fresh splash and finishes this instance.
        splash.callback.onCancel();
        Intent again = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backFromMainOpensExitScreenWhichLoadsFirstPlatformAndEndsTask() {
        // Mode 0, two platforms in the sequence and no alternate; storage is granted before
        // MainActivity is built.
        saveAdSettings(0, "Admob,Facebook", "");
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // MainActivity opens on page 1 with the drawer shut, the state in which back leads to the
        // exit screen.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));

        pressBack(main);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Thankyou.class.getName(), next.getComponent().getClassName());
        assertNull("Thankyou started once", shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());

        // The exit screen is built from the very intent MainActivity started.
        Thankyou thankyou = Robolectric.buildActivity(Thankyou.class, next).setup().get();
        settle();
        assertEquals(Arrays.asList("Admob", "Facebook"), AdManager.getInstance(thankyou).platforms);
        // In mode 0 the saved order is kept and only the leading platform's native ad was
        // requested, giving one failure line in the log.
        assertEquals("the Admob native ad was requested once", 1, count(adLog(), "Native ad failed"));

        pressBack(thankyou);
        assertTrue(thankyou.isFinishing());
    }

    @Test
    public void exitScreenPlatformListFollowsSavedSettings() {
        // Mode 1: the alternate for this visit's showCount leads, then the sequence without it.
        saveAdSettings(1, "Admob,Facebook", "Facebook,Admob");
        // The counter is static, so it is set to 0 to make the alternate chosen on each visit
        // predictable.
        AdManager.showCount = 0;
        assertEquals(Arrays.asList("Admob", "Facebook"), platformsOfExitScreen());
        assertEquals(Arrays.asList("Facebook", "Admob"), platformsOfExitScreen());
        // Each of the two visits adds one to showCount and leads with a different entry, so the
        // counter ends at 2.
        assertEquals(2, AdManager.showCount);
        // Only Admob is served, so only the visit led by Admob asked for a native ad.
        assertEquals(1, count(adLog(), "Native ad failed"));

        // Unity is dropped, whatever its case, so the next platform is the one loaded.
        ShadowLog.clear();
        // The first entry of this sequence is dropped, so the list holds only the remaining
        // platform.
        saveAdSettings(0, "unity,Admob", "");
        assertEquals(Arrays.asList("Admob"), platformsOfExitScreen());
        assertEquals(1, count(adLog(), "Native ad failed"));

        // Ads off: the visit is not counted and no ad is loaded.
        ShadowLog.clear();
        int shown = AdManager.showCount;
        // Only the enabled flag changes; the mode and sequence saved above stay in place.
        app.getSharedPreferences(AdManager.PREFS_NAME, 0).edit().putInt(AdManager.KEY_AD_ENABLED, 0).commit();
        Thankyou off = Robolectric.buildActivity(Thankyou.class).setup().get();
        settle();
        assertEquals(shown, AdManager.showCount);
        // With ads off, nothing is added to the native container.
        assertEquals(0, ((ViewGroup) off.findViewById(R.id.native_container)).getChildCount());
        assertEquals(0, count(adLog(), "Native ad failed"));
    }

    @Test
    public void showInterstitialWithoutAdCallsListenerOnce() {
        Activity activity = Robolectric.buildActivity(Thankyou.class).setup().get();
        AdManager ads = AdManager.getInstance(activity);
        AtomicInteger closed = new AtomicInteger();

        // Whether nothing was requested, the request is pending or it has failed, each call with
        // no ad ready must call the listener exactly once.
        ads.showInterstitial(activity, closed::incrementAndGet);       // nothing requested yet
        assertEquals(1, closed.get());

        ads.loadAds(activity, AdManager.PRIMARY_AD_ID, AdManager.SECONDARY_AD_ID);
        ads.showInterstitial(activity, closed::incrementAndGet);       // request still pending
        assertEquals(2, closed.get());
        settle();                                                      // both requests fail
        assertEquals("a failing request does not call the listener again", 2, closed.get());
        ads.showInterstitial(activity, closed::incrementAndGet);       // after the failures
        assertEquals(3, closed.get());
    }

    private AppOpenManager appOpenManager() {
        // The list of lifecycle callbacks is a private field of the platform's Application class,
        // so it is read by reflection.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        List<?> managers = callbacks.stream().filter(c -> c instanceof AppOpenManager).collect(Collectors.toList());
        assertEquals("one AppOpenManager registered", 1, managers.size());
        return (AppOpenManager) managers.get(0);
    }

    private void saveAdSettings(int howShowAd, String sequence, String alternate) {
        // commit writes synchronously, so the values are in place before the next activity is
        // built and reads them.
        app.getSharedPreferences(AdManager.PREFS_NAME, 0).edit()
                .putInt(AdManager.KEY_AD_ENABLED, 1)
                .putInt("app_howShowAd", howShowAd)
                .putString("app_adPlatformSequence", sequence)
                .putString("app_alernateAdShow", alternate)
                .commit();
    }

    private List<String> platformsOfExitScreen() {
        // Each call builds a new exit screen, runs its pending ad work, and returns the platform
        // list that the singleton ad manager holds afterwards.
        Thankyou thankyou = Robolectric.buildActivity(Thankyou.class).setup().get();
        settle();
        return AdManager.getInstance(thankyou).platforms;
    }

    private static void pressBack(Activity activity) {
        // The platform's default back handling tracks the down event and acts on the up event, so
        // both are dispatched before pending work is run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    private static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static String adLog() {
        // Joins every message logged under the AdManager tag, one per line, so tests can search
        // and count across all of them.
        return ShadowLog.getLogsForTag("AdManager").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static int count(String text, String part) {
        // part is used as a regular expression; with limit -1, trailing empty pieces are kept, so
        // n matches always give n + 1 pieces. For example, "x F y F" split on "F" gives three
        // pieces, a count of 2. An empty log would split into one piece, giving 0 anyway, and the
        // check returns 0 directly.
        return text.isEmpty() ? 0 : text.split(part, -1).length - 1;
    }
}
