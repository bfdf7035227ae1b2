/*
 * Drives MainActivity through its main screen and checks what a user would see: the three-page
 * pager and its tab highlight, the storage permission flow, the navigation drawer, back handling,
 * the dark-mode switch, connectivity broadcasts and the random category picks. Most tests start
 * from granted(), which grants storage before the activity is built so the pager exists at once;
 * tests about the request itself use start(). Helpers tap views as a user would and then settle(),
 * so posted work has run before assertions read the activity's fields.
 */
package com.brivaro.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.media.StatusUtils;
import app.network.NetworkChangeReceiver;
import app.screens.CategoryFragment;
import app.statussaver.StatusListFragment;
import app.ui.pager.MainPagerAdapter;
import app.ui2.VideoFolderFragment;
import com.brivaro.shortvideo.Download.DownloadListActivity;

import com.google.android.gms.internal.ads.AdClientRegistry;
import com.google.android.gms.internal.ads.AdLoaderBuilderDelegate;
import com.google.android.gms.internal.ads.AdapterCreator;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestBase {
    /**
     * Opaque ARGB label colours: ORANGE marks the selected tab, GREY the others.
     */
    static final int ORANGE = 0xFFFF7A00, GREY = 0xFF8A8A8A;

    /**
     * Goes through setup() and settles once so work posted from onCreate has run; it grants
     * nothing, so the activity sees whatever permission state the test left.
     */
    MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return a;
    }

    /**
     * The grant has to come before start(), because onCreate decides there whether to build the
     * pager or ask for storage.
     */
    MainActivity granted() {
        grantStorage();
        return start();
    }

    /**
     * Drawables are compared by the resource id Robolectric records on inflation, since two loads
     * of one resource are different objects.
     */
    static int resId(Drawable d) { return shadowOf(d).getCreatedFromResId(); }

    static int color(TextView t) { return t.getCurrentTextColor(); }

    static void openDrawerFromOnlinePage(MainActivity a) {
        // The online page is selected first because the drawer is opened from its nav button.
        a.onlineLayout.performClick();
        CategoryFragment online = (CategoryFragment) a.viewPager.pages.get(1);
        online.getView().findViewById(R.id.lfv_iv_nav).performClick();
        assertTrue(a.isDrawerOpen);
        assertEquals(View.VISIBLE, a.navigationView.getVisibility());
    }

    /** Taps the NavigationView row of the menu item with this id. */
    static void pick(MainActivity a, int itemId) {
        // Relies on the NavigationView's child rows being in menu order, so row i belongs to item
        // i; an id with no item fails the test with an AssertionError.
        for (int i = 0; i < a.navigationView.getMenu().size(); i++) {
            if (a.navigationView.getMenu().getItem(i).getItemId() == itemId) {
                a.navigationView.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row for item " + itemId);
    }

    // Storage granted -> the pager is built on page 1 with pages 0 and 2 alive.
    @Test
    public void grantedStorageBuildsPagerOnOnlinePage() {
        MainActivity a = granted();
        assertSame(a.pagerAdapter, a.viewPager.getAdapter());
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(a.viewPager.pages.get(0) instanceof VideoFolderFragment);
        assertTrue(a.viewPager.pages.get(2) instanceof StatusListFragment);
        CategoryFragment online = (CategoryFragment) a.viewPager.pages.get(1);
        assertEquals(Fragment.RESUMED, online.state);
        assertTrue(online.getView().isShown());
        // Pages 0 and 2 exist, but their containers must stay hidden while page 1 is current.
        assertFalse(a.viewPager.containers.get(0).isShown() || a.viewPager.containers.get(2).isShown());
        // Null means the activity made no permission request at all.
        assertNull(shadowOf(a).getLastRequestedPermission());
    }

    // Not granted -> request 123; the grant result builds the pager.
    @Test
    public void missingStorageIsRequestedAndGrantBuildsPager() {
        MainActivity a = start();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        // Comparing as sets ignores the order in which the permissions were requested.
        assertEquals(Set.of(STORAGE), Set.of(request.requestedPermissions));
        assertNull(a.viewPager.getAdapter());

        grantStorage();
        // An all-zero result array is what the system passes when every permission is granted.
        a.onRequestPermissionsResult(123, request.requestedPermissions, new int[request.requestedPermissions.length]);
        settle();
        assertTrue(a.viewPager.getAdapter() instanceof MainPagerAdapter);
        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(a.viewPager.pages.get(1) instanceof CategoryFragment);
    }

    // Denials: a denial with a rationale to show does nothing; without one (permanently denied) the
    // app-settings dialog activity starts with the library's texts.
    @Test
    public void deniedStorageOpensAppSettingsOnlyWhenPermanentlyDenied() {
        MainActivity a = start();
        String[] perms = shadowOf(a).getLastRequestedPermission().requestedPermissions;
        // -1 is PERMISSION_DENIED, given for each entry.
        int[] denied = {-1, -1};
        // Drains the request the activity already started, so the null check below sees only what
        // the denial handler starts.
        shadowOf(a).getNextStartedActivityForResult(); // the system's permission request itself

        // While a rationale can still be shown the denial is not permanent, so nothing may be
        // started.
        for (String p : perms) shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        a.onRequestPermissionsResult(123, perms, denied);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // With no rationale left, the same denial counts as permanent and must start the settings
        // dialog activity.
        for (String p : perms) shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(p, false);
        a.onRequestPermissionsResult(123, perms, denied);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(16061, started.requestCode);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), started.intent.getComponent().getClassName());
        // Neither denial builds the pager.
        assertNull(a.viewPager.getAdapter());

        // Building the holder activity from the recorded intent shows the dialog, whose title and
        // message come from the app's strings.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, started.intent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.rationale_ask_again), shadowOf(dialog).getMessage().toString());
        assertEquals(a.getString(R.string.title_settings_dialog), shadowOf(dialog).getTitle().toString());
    }

    // Tab taps switch the page and move the highlight; a swipe reports the page so the highlight follows.
    @Test
    public void tabsSwitchPageAndHighlight() {
        MainActivity a = granted();

        a.internalLayout.performClick();
        assertEquals(0, a.viewPager.getCurrentItem());
        assertEquals(ORANGE, color(a.internalLabel));
        assertEquals(GREY, color(a.onlineLabel));
        assertEquals(R.drawable.internal_select_ic, resId(a.internalIcon.getDrawable()));
        assertEquals(R.drawable.bg_oval_unselect, resId(a.onlineIcon.getBackground()));
        assertEquals(R.drawable.whatsapp_unselct_ic, resId(a.whatsappIcon.getDrawable()));
        // The selected icon is raised above the unselected ones.
        assertTrue(a.internalIcon.getElevation() > a.whatsappIcon.getElevation());

        a.whatsappLayout.performClick();
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(ORANGE, color(a.whatsappLabel));
        assertEquals(GREY, color(a.internalLabel));
        assertEquals(R.drawable.whatsapp_select_ic, resId(a.whatsappIcon.getDrawable()));

        a.onlineLayout.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(ORANGE, color(a.onlineLabel));
        assertEquals(GREY, color(a.whatsappLabel));
        assertEquals(R.drawable.bg_oval_orange, resId(a.onlineIcon.getBackground()));

        // swipe right to left on the pager: next page, highlight through the page listener
        swipe(a.viewPager, 300, 20);
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals(ORANGE, color(a.whatsappLabel));
        assertEquals(GREY, color(a.onlineLabel));
    }

    /**
     * Sends DOWN, two MOVEs and UP, 20 ms apart at y 100; x goes halfway, then all the way, then
     * stays: for 300 to 20 it is 300, 160, 20, 20, a 280 px drag toward smaller x.
     */
    static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], fromX + (toX - fromX) * Math.min(i, 2) / 2, 100, 0));
        }
    }

    // An ad loader the ads SDK fails to build leaves the main screen up.
    @Test
    public void adLoaderThatCannotBeBuiltLeavesMainScreenUp() {
        // The real factory is kept so both the first call and the finally block can put it back;
        // INSTANCE is a static singleton, so later tests would otherwise see the failing factory.
        AdClientRegistry.BuilderFactory sdk = AdClientRegistry.INSTANCE.builderFactory;
        AdClientRegistry.INSTANCE.builderFactory = new AdClientRegistry.BuilderFactory() {
            @Override
            public AdLoaderBuilderDelegate newAdLoaderBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
                AdClientRegistry.INSTANCE.builderFactory = sdk; // only the first loader asked for, the main screen's, fails
                return new AdLoaderBuilderDelegate() {
                    @Override
                    public AdLoaderBuilderDelegate build() throws RemoteException {
                        // Failing in build() is how this loader breaks.
                        throw new RemoteException("ads service gone");
                    }
                };
            }
        };
        MainActivity a;
        try {
            grantStorage();
            a = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            AdClientRegistry.INSTANCE.builderFactory = sdk;
        }
        // adLoader stays null and the pager still shows page 1, so the failure did not stop
        // onCreate.
        assertNull(a.adLoader);
        assertEquals(1, a.viewPager.getCurrentItem());
    }

    // Pages the system re-creates with their no-arg constructors take the host as their listener.
    @Test
    public void pagesRecreatedBySystemTakeTheHostAsListener() throws Exception {
        MainActivity a = granted();
        // The back button of the re-created page must move the pager to page 1, which it can only
        // do through the host.
        VideoFolderFragment folders = recreate(a, VideoFolderFragment.class, null);
        a.internalLayout.performClick();
        folders.backButton.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());

        StatusListFragment statuses = recreate(a, StatusListFragment.class, null);
        a.whatsappLayout.performClick();
        statuses.backButton.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());

        CategoryFragment online = recreate(a, CategoryFragment.class, null);
        // The re-created online page rebuilds its tabs with no arguments, and the fourth is still
        // titled Girls.
        assertEquals("Girls", ((TextView) online.tabLayout.strip.getChildAt(3).findViewById(R.id.ct_tv_title)).getText().toString());
        online.navButton.performClick();
        // drawerLayout is static on MainActivity, so it is read from the class.
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    // The drawer opens from the online page's nav button; each item does what it says.
    @Test
    public void drawerItemsFromNavButton() {
        MainActivity a = granted();
        // The Play Store link that both share and rate must carry.
        String market = "market://details?id=" + a.getPackageName();

        openDrawerFromOnlinePage(a);
        pick(a, R.id.am_whatsapp);
        assertEquals(2, a.viewPager.getCurrentItem());
        // Picking an item closes the drawer both in the activity's flag and in the DrawerLayout.
        assertFalse(a.isDrawerOpen || MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(ORANGE, color(a.whatsappLabel));

        openDrawerFromOnlinePage(a);
        pick(a, R.id.am_internal_video);
        assertEquals(0, a.viewPager.getCurrentItem());

        openDrawerFromOnlinePage(a);
        pick(a, R.id.am_download);
        // getNextStartedActivity also removes the intent, so each pick is checked only against
        // what it started.
        assertEquals(DownloadListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        openDrawerFromOnlinePage(a);
        pick(a, R.id.am_share_app);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(market));

        openDrawerFromOnlinePage(a);
        pick(a, R.id.am_rate_app);
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(market, rate.getDataString());
    }

    // Back from page 0 -> page 1; with the drawer open -> closed; else exit to Thankyou.
    @Test
    public void backInEachState() {
        MainActivity a = granted();

        a.internalLayout.performClick();
        // From page 0, back returns to the online page instead of leaving.
        a.onBackPressed();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(ORANGE, color(a.onlineLabel));

        openDrawerFromOnlinePage(a);
        a.onBackPressed();
        assertFalse(a.isDrawerOpen || MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        // Closing the drawer uses up the press: nothing finishes and nothing is started.
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The third press, on page 1 with the drawer shut, starts Thankyou and finishes the
        // activity.
        a.onBackPressed();
        settle();
        assertEquals(Thankyou.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // The drawer's dark-mode switch saves theme/dark, swaps the background, re-creates the pages in the
    // new theme; the next start restores it.
    @Test
    public void darkModeSwitchRecreatesPagesAndIsRestored() {
        MainActivity a = granted();
        assertFalse(a.darkModeSwitch.isChecked());
        assertEquals(R.drawable.bg_white, resId(shadowOf(a.getWindow()).getBackgroundDrawable()));
        // The pages are copied first, because afterwards the map holds the new instances.
        List<Object> before = new ArrayList<>(a.viewPager.pages.values());
        openDrawerFromOnlinePage(a);

        a.darkModeSwitch.performClick();
        settle();
        assertTrue(a.getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("dark", false));
        assertEquals(R.drawable.bg_black, resId(shadowOf(a.getWindow()).getBackgroundDrawable()));
        assertEquals(1, a.viewPager.getCurrentItem());
        for (int i = 0; i < 3; i++) {
            assertNotSame(before.get(i), a.viewPager.pages.get(i));
            // Each old page must be a different object whose state is back to 0, so the old pages
            // were taken down, not reused.
            assertEquals(0, ((Fragment) before.get(i)).state);
        }
        CategoryFragment online = (CategoryFragment) a.viewPager.pages.get(1);
        // Opaque white title text shows the new online page was built in the dark theme.
        assertEquals(0xFFFFFFFF, online.titleText.getCurrentTextColor());
        assertTrue(((StatusListFragment) a.viewPager.pages.get(2)).darkTheme);

        // A second activity reads the saved preference in onCreate, so its switch starts checked
        // with the black background.
        MainActivity next = start();
        assertTrue(next.darkModeSwitch.isChecked());
        assertEquals(R.drawable.bg_black, resId(shadowOf(next.getWindow()).getBackgroundDrawable()));
        assertTrue(((CategoryFragment) next.viewPager.pages.get(1)).darkTheme);

        next.darkModeSwitch.performClick();
        // The default true would make this fail if the key were absent, so it proves false was
        // written.
        assertFalse(next.getSharedPreferences("theme", Context.MODE_PRIVATE).getBoolean("dark", true));
        assertEquals(R.drawable.bg_white, resId(shadowOf(next.getWindow()).getBackgroundDrawable()));
        assertFalse(((CategoryFragment) next.viewPager.pages.get(1)).darkTheme);
    }

    /**
     * Records callbacks as "on" and "off" in order, so one list comparison checks both count and
     * order.
     */
    static class Recorder implements NetworkChangeReceiver.ConnectionListener {
        final List<String> heard = new ArrayList<>();
        public void onDisconnected() { heard.add("off"); }
        public void onConnected() { heard.add("on"); }
    }

    // MainActivity registers the receiver; broadcasts reach every listener, the state is kept when there
    // is no network and no no-connectivity extra; onDestroy unregisters it.
    @Test
    public void connectivityBroadcastsReachListeners() {
        // Kept as a controller so the activity can be taken down to onDestroy at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        NetworkChangeReceiver receiver = a.networkReceiver;
        // The activity registers itself as one of the receiver's listeners.
        assertTrue(receiver.listeners.contains(a));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        Recorder recorder = new Recorder();
        receiver.listeners.add(recorder);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        broadcast(ConnectivityManager.EXTRA_NETWORK_TYPE);
        assertEquals(List.of("on"), recorder.heard);

        // With no active network and only the network-type extra, the receiver still reports
        // connected: a second "on", and connected stays TRUE.
        shadowOf(cm).setActiveNetworkInfo(null);
        broadcast(ConnectivityManager.EXTRA_NETWORK_TYPE);
        assertEquals(List.of("on", "on"), recorder.heard);
        assertEquals(Boolean.TRUE, receiver.connected);

        // Only the no-connectivity extra turns the state off.
        broadcast(ConnectivityManager.EXTRA_NO_CONNECTIVITY);
        assertEquals(List.of("on", "on", "off"), recorder.heard);
        assertEquals(Boolean.FALSE, receiver.connected);

        // Teardown must remove the activity from the listeners and unregister the receiver from
        // the system.
        controller.pause().stop().destroy();
        assertFalse(receiver.listeners.contains(a));
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    /** A connectivity broadcast carrying the given extra (set to true / 1). */
    void broadcast(String extra) {
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // EXTRA_NO_CONNECTIVITY is a boolean extra and EXTRA_NETWORK_TYPE an int, so each is put
        // with its own type.
        app.sendBroadcast(extra.equals(ConnectivityManager.EXTRA_NO_CONNECTIVITY) ? intent.putExtra(extra, true) : intent.putExtra(extra, 1));
        settle();
    }

    // onCreate picks four distinct category indexes in 1..9; every value of the range can come out.
    @Test
    public void randomCategoryIndexesAreFourDistinctInRange() {
        MainActivity a = start();
        // onCreate has already stored four picks; a set of size 4 proves they are distinct.
        assertEquals(4, new HashSet<>(StatusUtils.selectedIndexes).size());
        Set<Integer> seen = new HashSet<>();
        // If four of nine are drawn evenly, one run skips a given number with chance 5/9, so all
        // 300 skip it with chance (5/9)^300, which is negligible.
        for (int run = 0; run < 300; run++) {
            List<Integer> picked = a.generateRandomNumbers();
            assertEquals(4, picked.size());
            assertEquals(4, new HashSet<>(picked).size());
            for (int n : picked) assertTrue("out of range: " + n, n >= 1 && n <= 9);
            seen.addAll(picked);
        }
        // Every value 1 through 9 must have come out at least once.
        assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), seen);
    }
}
