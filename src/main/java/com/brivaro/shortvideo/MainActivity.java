/*
 * Hosts the main screen: a three-page ViewPager (page 0 internal, 1 online, 2 WhatsApp) driven by
 * a bottom tab bar and a start-side navigation drawer. The pager adapter is built only once
 * storage permission is held, either directly in permission() or later in onPermissionsGranted
 * after EasyPermissions routes the result back. Page 1 acts as home: back presses first return
 * there, then close the drawer, then show an interstitial before opening Thankyou. Dark mode lives
 * in the "theme" preferences and reaches the pages through the static
 * MainPagerAdapter.initialized, while static StatusUtils fields receive the ads, feed settings and
 * random indexes set up in onCreate.
 */
package com.brivaro.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.brivaro.shortvideo.Download.DownloadListActivity;
import com.brivaro.shortvideo.Utils.VideoHelper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.AdClientRegistry;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderDelegate;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import app.resources2.AdManager;
import app.media.StatusUtils;
import app.network.BackCallback;
import app.network.Dismissable;
import app.network.NetworkChangeReceiver;
import app.ui.pager.MainPagerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.util.Preconditions;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Acts as its own tab-click, drawer, navigation-item, permission and connectivity listener;
 * onCreate wires each of these registrations to this instance.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, BackCallback, Dismissable, NavigationView.OnNavigationItemSelectedListener, DrawerLayout.DrawerListener, NetworkChangeReceiver.ConnectionListener {
    public static final String TAG = MainActivity.class.toString();
    /**
     * Static, so it points at the drawer of the most recently created MainActivity; every onCreate
     * reassigns it.
     */
    public static DrawerLayout drawerLayout;
    /**
     * Replaced on every loadNativeAds call; the loaded-ad callback reads this field to decide
     * whether to start the next batch.
     */
    public AdLoader adLoader;
    public ViewPager viewPager;
    public LinearLayout whatsappLayout;
    public LinearLayout internalLayout;
    public LinearLayout onlineLayout;
    public ImageView internalIcon, onlineIcon, whatsappIcon;
    public TextView internalLabel, onlineLabel, whatsappLabel;
    public NetworkChangeReceiver networkReceiver;
    public MainPagerAdapter pagerAdapter;
    public ImageView toolbarIcon;
    public SwitchCompat darkModeSwitch;
    public NavigationView navigationView;
    /**
     * Changes only through onDrawerOpened and onDrawerClosed, so it keeps the old value while an
     * open or close animation is still running; toggleDrawer decides from it.
     */
    public boolean isDrawerOpen = false;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * EasyPermissions calls this method again once every permission requested under code 123 has
     * been granted, so the granted branch also runs after the user accepts the prompt.
     */
    @AfterPermissionGranted(123)
    private void permission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

        // With both storage permissions held, the pager is filled and opened on page 1; an
        // offscreen limit of 3 keeps all three pages alive once they are created.
        if (EasyPermissions.hasPermissions(this, perms)) {
            pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(1);
            viewPager.setOffscreenPageLimit(3);
        } else {
            PermissionHelper helper = PermissionHelper.newInstance(this);
            String positive = helper.getContext().getString(android.R.string.ok);
            String negative = helper.getContext().getString(android.R.string.cancel);
            String[] perms1 = perms.clone();
            if (EasyPermissions.hasPermissions(helper.getContext(), perms1.clone())) {
                // already granted: report every permission as granted
                Object host = helper.host;
                String[] perms2 = perms1.clone();
                int[] grantResults = new int[perms2.length];
                for (int i = 0; i < perms2.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                // Handing the host to EasyPermissions dispatches the granted callbacks directly,
                // with no system prompt shown.
                EasyPermissions.onRequestPermissionsResult(123, perms2, grantResults, host);
            } else {
                // Shows the rationale with OK and Cancel before the system prompt; the answer
                // comes back through onRequestPermissionsResult under code 123.
                helper.requestPermissions("We need Storage permission ", positive, negative, -1, 123, perms1.clone());
            }
        }
    }


    /**
     * Each loaded native ad is appended to StatusUtils.nativeAds. After an ad arrives, a false
     * result from adLoader.isLoading() starts this method again with a fresh loader, so loading keeps
     * repeating.
     */
    public final void loadNativeAds() {

        Preconditions.checkNotNull(this, "context cannot be null");
        AdLoaderBuilderDelegate builder = AdClientRegistry.INSTANCE.builderFactory.newAdLoaderBuilder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdapterCreator());

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Ads accumulate in the shared StatusUtils.nativeAds list and nothing in this
                // class removes them, so the list grows with every batch.
                StatusUtils.nativeAds.add(nativeAd);

                // isLoading() stays true until the current batch has finished, so only a callback
                // arriving after the batch is done starts a new loader.
                if (!adLoader.isLoading()) {
                        loadNativeAds();
                }
            }
        };

        try {
            // A registration failure is only logged; the loader is still built and the request
            // still sent.
            builder.setNativeAdListener(new NativeAdListenerWrapper(listener));
        } catch (RemoteException e) {
            AdsLog.warning("Failed to add google native ad listener", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoader.isLoading();

            }
        };

        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdsLog.warning("Failed to set AdListener.", e);
        }
        // Cleared first so that, if build() throws, the field is left null instead of holding the
        // previous loader, and no request is sent.
        adLoader = null;
        try {
            adLoader = new AdLoader(this, builder.build());
        } catch (RemoteException e) {
            AdsLog.error("Failed to build AdLoader.", e);
            return;
        }
        AdRequest.Builder builder1= new AdRequest.Builder();
        // Asks for up to 10 native ads in one call with a default request; each arrival passes
        // through the listener above.
        adLoader.loadAds(new AdRequest(builder1), 10);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(this);
        // Stops at the first permission for which no rationale should be shown, which
        // EasyPermissions treats as denied with "don't ask again"; if none qualifies, the method
        // ends without doing anything.
        boolean somePermissionPermanentlyDenied = false;
        Iterator<String> it = perms.iterator();
        // look for a permanently denied permission
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (!permissionHelper.shouldShowRequestPermissionRationale(it.next())) {
                somePermissionPermanentlyDenied = true;
                break;
            }
        }
        if (somePermissionPermanentlyDenied) {
            String rationale2 = null;
            // TextUtils.isEmpty(null) is true, so each of these four texts always comes from the
            // resource strings.
            if (TextUtils.isEmpty(null)) {
                rationale2 = getString(R.string.rationale_ask_again);
            }
            String title = null;
            if (TextUtils.isEmpty(null)) {
                title = getString(R.string.title_settings_dialog);
            }
            String positiveButton = null;
            if (TextUtils.isEmpty(null)) {
                positiveButton = getString(android.R.string.ok);
            }
            String negativeButton = null;
            if (TextUtils.isEmpty(null)) {
                negativeButton = getString(android.R.string.cancel);
            }
            // The dialog is not shown in place: the holder activity below displays it, and that
            // activity is launched for a result under the dialog's request code.
            AppSettingsDialog appSettingsDialog = new AppSettingsDialog(this, -1, rationale2, title, positiveButton, negativeButton, 16061, 0, null);
            Intent intent = AppSettingsDialogHolderActivity.createShowDialogIntent(appSettingsDialog.context, appSettingsDialog);
            Object obj = appSettingsDialog.activityOrFragment;
            // The Activity branch applies when the dialog was built with this activity as its
            // host; the Fragment branch covers fragment hosts.
            if (obj instanceof Activity) {
                ((Activity) obj).startActivityForResult(intent, appSettingsDialog.requestCode);
                return;
            } else if (obj instanceof Fragment) {
                ((Fragment) obj).startActivityForResult(intent, appSettingsDialog.requestCode);
                return;
            } else {
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.am_vp_main_category);
        internalLayout = findViewById(R.id.am_ll_internal);
        onlineLayout = findViewById(R.id.am_ll_online);
        whatsappLayout = findViewById(R.id.am_ll_wa);
        internalIcon = findViewById(R.id.am_iv_ll1_icon);
        onlineIcon = findViewById(R.id.am_iv_ll2_icon);
        whatsappIcon = findViewById(R.id.am_iv_ll3_icon);
        internalLabel = findViewById(R.id.am_tv_ll1_icon);
        onlineLabel = findViewById(R.id.am_tv_ll2_icon);
        whatsappLabel = findViewById(R.id.am_tv_ll3_icon);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nv);
        toolbarIcon = findViewById(R.id.am_tb_iv_icon);
        TextView toolbarTitle = findViewById(R.id.am_tvb_tv_title);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Open, R.string.Close);
        drawerLayout.addDrawerListener(drawerToggle);
        // sync the drawer indicator with the current drawer state
        ActionBarDrawerToggle toggle = drawerToggle;
        // Position 1.0 draws the indicator as an open drawer and 0.0 as a closed one.
        toggle.setPosition(toggle.drawerLayout.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
        if (toggle.drawerIndicatorEnabled) {
            DrawerArrowDrawable arrowDrawable = toggle.slider;
            // The content description names the action a tap would perform: close while open, open
            // while closed.
            int descriptionRes = toggle.drawerLayout.isDrawerOpen(Gravity.START) ? toggle.closeDrawerContentDescRes : toggle.openDrawerContentDescRes;
            if (!toggle.warnedForDisplayHomeAsUp && !toggle.activityImpl.isNavigationVisible()) {
                toggle.warnedForDisplayHomeAsUp = true;
            }
            toggle.activityImpl.setActionBarUpIndicator(arrowDrawable, descriptionRes);
        }

        whatsappLayout.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        internalLayout.setOnClickListener(this);
        // Swiping cannot open the drawer, only toggleDrawer can.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The switch is the action view of a drawer menu item, so its listener fires from inside
        // the navigation drawer.
        darkModeSwitch = (SwitchCompat) navigationView.getMenu().findItem(R.id.am_dark_mode).getActionView();

        // The views must be bound first, because permission() sets the adapter on viewPager
        // straight away when permission is already held.
        closeDrawer();
        permission();
        loadNativeAds();

        StatusUtils.baseUrl = VideoHelper.baseURl();
        StatusUtils.feedParams = VideoHelper.getPara();
        StatusUtils.selectedIndexes = new ArrayList<>();

        // Four distinct values from 1 to 9 replace the empty list created just above.
        StatusUtils.selectedIndexes = generateRandomNumbers();

        SharedPreferences theme = getSharedPreferences("theme", MODE_PRIVATE);
        // Light mode is the default when the flag was never saved; setChecked runs before the
        // change listener is attached below, so restoring the state neither saves the preference
        // again nor touches the pager.
        boolean dark = theme.getBoolean("dark", false);


        darkModeSwitch.setChecked(dark);
        if (dark) {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_black));
        } else {
            getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white));
        }
        networkReceiver = new NetworkChangeReceiver();
        // The listener is added before the receiver is registered and removed in onDestroy before
        // unregistering, which keeps the two steps paired.
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);

        // Listens for CONNECTIVITY_ACTION broadcasts for as long as this activity exists.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Highlighting follows scrolling, not selection. position is the page at the left
                // edge, so dragging from page 1 toward page 2 keeps the online tab lit until page
                // 2 settles, while dragging toward page 0 lights the internal tab at once.
                switch (position) {
                    case 0:
                        updateTabSelection(internalLayout);
                        break;
                    case 1:
                        updateTabSelection(onlineLayout);
                        break;
                    case 2:
                        updateTabSelection(whatsappLayout);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A second drawer listener, after the toggle, keeps isDrawerOpen in step with the drawer.
        drawerLayout.addDrawerListener(this);
        navigationView.setNavigationItemSelectedListener(this);
        toolbarIcon.setOnClickListener(v -> {
        });


        darkModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                SharedPreferences themes = getSharedPreferences("theme", MODE_PRIVATE);
                SharedPreferences.Editor editor = themes.edit();


                if (checked) {
                    editor.putBoolean("dark", true).apply();
                    // Without an adapter, because storage permission is not yet granted, only the
                    // preference is saved; the window background keeps its old colour until the
                    // next onCreate reads the flag.
                    if (pagerAdapter == null) return;
                    // The dark state reaches the pages through the static
                    // MainPagerAdapter.initialized before pagerAdapter.notifyDataSetChanged() is called.
                    MainPagerAdapter.initialized = true;
                    // The pager jumps back to page 1 before the adapter is told its data changed.
                    viewPager.setCurrentItem(1);
                    pagerAdapter.notifyDataSetChanged();
                    getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_black));
                } else {
                    editor.putBoolean("dark", false).apply();
                    if (pagerAdapter == null) return;
                    MainPagerAdapter.initialized = false;
                    viewPager.setCurrentItem(1);
                    pagerAdapter.notifyDataSetChanged();
                    getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_white));
                }

            }
        });
    }

    /**
     * Decides from isDrawerOpen rather than asking the layout, so a call made mid-animation acts
     * on the previous state. Opening through code works even though the lock mode blocks swiping.
     */
    public void toggleDrawer() {
        if (isDrawerOpen) {
            closeDrawer();
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * The first draw is added directly and the rest go through addUniqueNumber, which redraws
     * duplicates. Example: draws 4, 4 (redrawn as 9), 7, 2 give [4, 9, 7, 2].
     */
    public List<Integer> generateRandomNumbers() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int random = randomInRange(10, 1);
            if (i > 0) {
                addUniqueNumber(random, list);
            } else {
                list.add(random);
            }
        }

        return list;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate, in reverse order.
        networkReceiver.listeners.remove(this);
        unregisterReceiver(networkReceiver);

    }

    @Override
    public void onBack() {
        // Page 1 is home, so from any other page this returns there; on page 1 it defers to
        // onBackPressed, which handles the drawer and the exit ad.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }
public void rateApp(){
    String uri1 = getPackageName();

    Uri uri = Uri.parse("market://details?id=" + uri1);

    Intent goToMarket = new Intent(android.content.Intent.ACTION_VIEW, uri);

    // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
    // opens it in a task of its own.
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |

            Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

    goToMarket.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

    try {

        startActivity(goToMarket);

    } catch (ActivityNotFoundException e) {

        startActivity(new Intent(Intent.ACTION_VIEW,

                Uri.parse("http://play.google.com/store/apps/details?id="

                        + uri1)));

    }

}
    public void shareApp() {
        String uri = getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "Download The Video status app in which different category video are available from following link\n\nmarket://details?id=" + uri);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e1) {
            Toast.makeText(this, "App have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The lower bound is inclusive and the upper one exclusive. With max 10 and min 1,
     * Math.random() of 0.5 gives (int)4.5 + 1 = 5 and 0.999 gives 8 + 1 = 9, so 10 never occurs.
     */
    public int randomInRange(int max, int min) {
        return (int) (Math.random() * (max - min)) + min;
    }

    /**
     * The selected tab gets the orange colour and _9sdp elevation; the others get unselecttText
     * and _5sdp.
     */
    public final void updateTabSelection(View selectedTab) {
        // The online tab swaps the background of its icon, while the other two swap the image
        // drawable itself.
        Drawable whatsIcon = getResources().getDrawable(selectedTab == whatsappLayout ? R.drawable.whatsapp_select_ic : R.drawable.whatsapp_unselct_ic);
        Drawable networkIcon = getResources().getDrawable(selectedTab == onlineLayout ? R.drawable.bg_oval_orange : R.drawable.bg_oval_unselect);
        Drawable fileIcon = getResources().getDrawable(selectedTab == internalLayout ? R.drawable.internal_select_ic : R.drawable.internal_ic);

        int colorWA = selectedTab == whatsappLayout ? getResources().getColor(R.color.bg_orange_start) : getResources().getColor(R.color.unselecttText);
        int colorNet = selectedTab == onlineLayout ? getResources().getColor(R.color.bg_orange_start) : getResources().getColor(R.color.unselecttText);
        int colorFile = selectedTab == internalLayout ? getResources().getColor(R.color.bg_orange_start) : getResources().getColor(R.color.unselecttText);

        float elevateWA = selectedTab == whatsappLayout ? getResources().getDimension(R.dimen._9sdp) : getResources().getDimension(R.dimen._5sdp);
        float elevateNET = selectedTab == onlineLayout ? getResources().getDimension(R.dimen._9sdp) : getResources().getDimension(R.dimen._5sdp);
        float elevateFile = selectedTab == internalLayout ? getResources().getDimension(R.dimen._9sdp) : getResources().getDimension(R.dimen._5sdp);


        whatsappIcon.setImageDrawable(whatsIcon);
        onlineIcon.setBackground(networkIcon);
        internalIcon.setImageDrawable(fileIcon);

        // Elevation needs API 21; on older versions only the icons and text colours change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            whatsappIcon.setElevation(elevateWA);
            onlineIcon.setElevation(elevateNET);
            internalIcon.setElevation(elevateFile);
            whatsappLabel.setElevation(elevateWA);
            onlineLabel.setElevation(elevateNET);
            internalLabel.setElevation(elevateFile);

        }
        whatsappLabel.setTextColor(colorWA);
        onlineLabel.setTextColor(colorNet);
        internalLabel.setTextColor(colorFile);
    }

    public final void closeDrawer(){
        drawerLayout.closeDrawer(Gravity.START);

    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Pages 2 and 0 map to WhatsApp and internal, and page 1 is reached only through the tabs
        // or back. Unmatched ids fall through, and returning true marks the tapped item as
        // selected.
        switch (item.getItemId()) {
            case R.id.am_whatsapp:
                closeDrawer();
               viewPager.setCurrentItem(2);
                break;
            case R.id.am_internal_video:
                closeDrawer();
                viewPager.setCurrentItem(0);
                break;
            case R.id.am_download:
                startActivity(new Intent(MainActivity.this, DownloadListActivity.class));
                closeDrawer();
                break;
            case R.id.am_share_app:
                closeDrawer();
              shareApp();
                break;
            case R.id.am_rate_app:
                closeDrawer();
                rateApp();
                break;

        }
        return true;
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onClick(View v) {

        // Highlights the tab at once, before the pager moves; onPageScrolled then applies the same
        // highlight again as the scroll settles.
        if (v == internalLayout) {
            updateTabSelection(v);
            viewPager.setCurrentItem(0);
        }
        if (v == onlineLayout) {
            updateTabSelection(v);
            viewPager.setCurrentItem(1);
        }
        if (v == whatsappLayout) {
            updateTabSelection(v);
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        isDrawerOpen = false;
    }


    @Override
    public void onDrawerOpened(View drawerView) {
        isDrawerOpen = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        // Delegates to toggleDrawer, so the effect depends on isDrawerOpen: an open drawer closes
        // and a closed one opens.
        toggleDrawer();
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Same pager setup as the granted branch of permission().
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Redraws recursively until a value not already in the list comes up, then adds it; returns
     * true only when the first value was a duplicate. At most three of the nine values are taken,
     * so each draw succeeds with probability at least 6/9.
     */
    public boolean addUniqueNumber(int random, List<Integer> list) {
        if (list.contains(random)) {
            random = randomInRange(10, 1);
            addUniqueNumber(random, list);
            return true;
        } else {
            list.add(random);
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // Back works in three steps: from another page it returns to page 1, then it closes an
        // open drawer, and only after that shows the interstitial. super.onBackPressed is never
        // called, so leaving happens only through onAdClosed.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
        } else {
            if(drawerLayout.isDrawerOpen(Gravity.START)){
                drawerLayout.closeDrawer(Gravity.START);
            }
            else {
                AdManager.getInstance(MainActivity.this).showInterstitial(MainActivity.this, new AdManager.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        // Thankyou starts before this activity finishes, so the exit screen takes
                        // the place of the main one.
                        startActivity(new Intent(MainActivity.this, Thankyou.class));
                        finish();
                    }
                });
            }

        }


    }


}
