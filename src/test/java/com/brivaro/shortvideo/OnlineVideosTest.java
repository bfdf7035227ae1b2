/*
 * Exercises the online side of the app against the feed server in server: the online page's
 * category tabs, the two-column grid with its ads and paging, the vertical player the grid opens,
 * downloads with share and WhatsApp, and recovery when the server is gone. Each test opens the
 * main screen with storage granted, takes the online CategoryFragment from page 1, and drives the
 * grid and player with real clicks, scrolls and swipes. Answers arrive on other threads, so checks
 * wait with waitFor or quiet() instead of relying on a single settle.
 */
package com.brivaro.shortvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.online.mvvm.CategoryModelFragment;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import app.download.VideoDownloadTask;
import app.media.StatusUtils;
import app.media.VideoItem;
import app.screens.CategoryFragment;
import app.screens.VideoPlayerFragment;

@RunWith(RobolectricTestRunner.class)
public class OnlineVideosTest extends AppTestBase {

    /**
     * Set by openOnline(); tests that open the player read the started intent from it.
     */
    MainActivity main;

    /**
     * Storage is granted first so the pager is built at once; page 1 is the online page.
     */
    CategoryFragment openOnline() {
        grantStorage();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return (CategoryFragment) main.viewPager.pages.get(1);
    }

    /** The grid of a category tab once its first page is shown. */
    CategoryModelFragment grid(CategoryFragment online, int tab) {
        // A page holds ten videos, so a size of ten means page 1 and nothing more has arrived.
        CategoryModelFragment grid = (CategoryModelFragment) online.viewPager.pages.get(tab);
        waitFor("page 1 of tab " + tab, () -> grid.adapter.videos.size() == 10);
        return grid;
    }

    /** Scrolls the grid as a user would until the entry at position is bound, and returns its cell. */
    static View scrollToCell(CategoryModelFragment grid, int position) {
        RecyclerView list = grid.recyclerView;
        // Each round scrolls half the list's height and, while the entry is still unbound,
        // advances 20 so loads can progress; after 50 rounds it gives up and the cell lookup below
        // decides.
        for (int i = 0; i < 50 && list.bound <= position; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            if (list.bound <= position) advance(20);
        }
        // Rows hold two cells, so position p is cell p % 2 of row p / 2: position 5 is the second
        // cell of row 2.
        return ((ViewGroup) list.rows.getChildAt(position / 2)).getChildAt(position % 2);
    }

    /** Lets answers that are on their way arrive. */
    static void quiet() {
        // Counts wall time, not rounds, so settle's sleeps add up to about 300 ms; tests call it
        // before asserting that nothing more happened.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) settle();
    }

    String url(int category, int n) {
        // Example: category 3 and video 7 give baseUrl + "3/c3vid007.mp4", the number padded to
        // three digits.
        return server.baseUrl() + category + "/c" + category + String.format("vid%03d.mp4", n);
    }

    VideoPlayActivity openPlayer(MainActivity from) {
        // A grid tap only records the intent, so the player is built from it here after checking
        // that it names VideoPlayActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    static VideoPlayerFragment page(VideoPlayActivity player, int position) {
        return (VideoPlayerFragment) player.viewPager.pages.get(position);
    }

    static void swipeUp(View pager) {
        long t = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f, h = pager.getHeight();
        // Drags from 80% to 20% of the height within 100 ms, an upward fling that moves the
        // vertical pager to the next page.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.8f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, h * 0.5f, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, h * 0.2f, 0));
    }

    @Test
    public void onlinePageShowsFourCustomTabsThatSwitchPagesAndNavOpensDrawer() {
        CategoryFragment online = openOnline();
        assertEquals(1, main.viewPager.getCurrentItem());
        String[] names = {"Latest", "Popular", "Funny", "Girls"};
        assertEquals(4, online.tabLayout.strip.getChildCount());
        for (int i = 0; i < 4; i++) {
            ViewGroup tabView = (ViewGroup) online.tabLayout.strip.getChildAt(i);
            TextView title = tabView.findViewById(R.id.ct_tv_title);
            assertEquals(names[i], title.getText().toString());
        }

        // Tapping tab 2 moves both the pager and the selected tab, and the indicator takes that
        // tab's colour.
        online.tabLayout.strip.getChildAt(2).performClick();
        assertEquals(2, online.viewPager.getCurrentItem());
        assertEquals(2, online.tabLayout.getSelectedTabPosition());
        assertEquals(Color.parseColor("#13AF97"), online.tabLayout.indicator.getColor());
        online.tabLayout.strip.getChildAt(3).performClick();
        assertEquals(Color.parseColor("#B133EC"), online.tabLayout.indicator.getColor());

        assertFalse(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
        online.navButton.performClick();
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void categoryGridShowsPageOneInTwoColumnsWithAdsLoadsPageTwoOnScrollAndRetryReloads() {
        CategoryFragment online = openOnline();
        online.tabLayout.strip.getChildAt(2).performClick();
        CategoryModelFragment grid = grid(online, 2);
        // Categories are picked at random in onCreate, so the expected URLs use the index picked
        // for tab 2.
        int category = StatusUtils.selectedIndexes.get(2);
        assertEquals(url(category, 1), grid.adapter.videos.get(0).url);
        assertEquals(url(category, 10), grid.adapter.videos.get(9).url);
        assertEquals(View.GONE, grid.loadingView.getVisibility());
        // The first row holds two cells, so the grid is two columns wide.
        assertEquals(2, ((ViewGroup) grid.recyclerView.rows.getChildAt(0)).getChildCount());
        // Loading the next page is driven only by scrolling.
        assertFalse("nothing asked before scrolling", grid.swipeRefreshLayout.isRefreshing());

        // Position 5 is an ad cell and position 7 a video cell.
        assertNotNull(scrollToCell(grid, 5).findViewById(R.id.grid_ad_conatiner));
        assertNotNull(scrollToCell(grid, 7).findViewById(R.id.rv_iv_video_cat_thumb));
        // Binding position 8 asks for page 2; the category has 12 videos, so page 2 adds two.
        scrollToCell(grid, 8);
        assertTrue("next page asked", grid.swipeRefreshLayout.isRefreshing());
        waitFor("page 2", () -> grid.adapter.videos.size() == 12);
        assertEquals(url(category, 12), grid.adapter.videos.get(11).url);

        // Page 1 asked again starts the list afresh; the place in the list asks for page 2 again.
        grid.retryLayout.performClick();
        // Page 1 again gives ten, then the scroll position asks for page 2, back to twelve;
        // quiet() then shows no third load and no duplicates follow.
        waitFor("pages 1 and 2 again", () -> grid.adapter.videos.size() == 12);
        quiet();
        assertEquals(12, grid.adapter.videos.size());
        assertEquals(url(category, 12), grid.adapter.videos.get(11).url);
    }

    @Test
    public void failedFeedLoadShowsRetryInPlaceOfTheLoader() {
        // Stopping the server before the screen opens makes the first feed request for tab 0 fail.
        server.stop();
        CategoryModelFragment grid = (CategoryModelFragment) openOnline().viewPager.pages.get(0);
        waitFor("retry", () -> grid.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.loadingView.getVisibility());
        // Nothing was added to the adapter.
        assertEquals(0, grid.adapter.getItemCount());
    }

    // A page the system re-creates from its arguments shows the same category, or plays the same video.
    @Test
    public void pagesRecreatedFromTheirArgumentsKeepCategoryAndVideo() throws Exception {
        CategoryModelFragment grid = grid(openOnline(), 2);
        // The re-created grid gets only the original arguments, yet must load the same category.
        CategoryModelFragment again = recreate(main, CategoryModelFragment.class, grid.arguments);
        waitFor("page 1", () -> again.adapter.videos.size() == 10);
        assertEquals(grid.adapter.videos.get(0).url, again.adapter.videos.get(0).url);

        scrollToCell(grid, 0).findViewById(R.id.container).performClick();
        VideoPlayActivity player = openPlayer(main);
        VideoPlayerFragment page = page(player, 0);
        // The player page is likewise rebuilt from its arguments and must play the same URL.
        VideoPlayerFragment replay = recreate(player, VideoPlayerFragment.class, page.arguments);
        waitFor("playing", () -> replay.player != null && replay.player.isPlaying());
        assertEquals(Uri.parse(page.videoItem.url), replay.player.getSourceUri());
        // The player activity's loader is hidden once playback runs.
        assertEquals(View.GONE, player.loadingView.getVisibility());
    }

    @Test
    public void gridStopsAtTotalPagesPutsAdsBeforeEverySixthVideoAndCutsTitleAndThumbnailFromUrl() {
        CategoryModelFragment grid = grid(openOnline(), 0);
        int category = StatusUtils.selectedIndexes.get(0);
        scrollToCell(grid, 8);
        waitFor("page 2", () -> grid.adapter.videos.size() == 12);
        // 14 entries are 12 videos and two ads; ads sit at 5 and 12, so the videos are at 0–4,
        // 6–11 and 13, with an ad before the 6th and the 12th video.
        assertEquals(14, grid.adapter.getItemCount());
        scrollToCell(grid, 13);
        // After scrolling to the end and waiting, no page 3 is asked for and currentPage stays 2.
        quiet();
        assertFalse("no page after the last", grid.swipeRefreshLayout.isRefreshing());
        assertEquals(2, grid.adapter.currentPage);
        for (int i = 0; i < 14; i++) {
            assertEquals("entry " + i, i == 5 || i == 12 ? 0 : 1, grid.adapter.getItemViewType(i));
        }

        VideoItem first = grid.adapter.videos.get(0);
        // Title and thumbnail come from the video URL: the file name without .mp4, and the same
        // path ending in .jpg.
        assertEquals("c" + category + "vid001", first.title);
        assertEquals(server.baseUrl() + category + "/c" + category + "vid001.jpg", first.thumbnailUrl);
        ImageView thumb = scrollToCell(grid, 0).findViewById(R.id.rv_iv_video_cat_thumb);
        assertNotNull("thumbnail loaded from the server", thumb.getDrawable());

        scrollToCell(grid, 11).findViewById(R.id.container).performClick();
        VideoPlayActivity player = openPlayer(main);
        // Cell 11 maps to player index 10 because one ad comes before it, and the player holds
        // only videos.
        assertEquals(10, player.viewPager.getCurrentItem());
        swipeUp(player.viewPager);
        assertEquals(11, player.viewPager.getCurrentItem());
        quiet();
        // After swiping to the last video the flag is still set, which the test takes as no
        // further page being asked for.
        assertTrue("the player asks for no page after the last", player.scrollPending);
    }

    @Test
    public void tappedVideoPlaysLoopingInVerticalPagerAndLastItemAppendsNextPage() {
        CategoryModelFragment grid = grid(openOnline(), 0);
        int category = StatusUtils.selectedIndexes.get(0);
        scrollToCell(grid, 3).findViewById(R.id.container).performClick();
        VideoPlayActivity player = openPlayer(main);

        // The grid's own list is handed over through StatusUtils, the very same object.
        assertSame(grid.adapter.videos, StatusUtils.videos);
        // Cell 3 has no ad before it, so it maps to player index 3, video number 4 in the URL.
        assertEquals(3, player.viewPager.getCurrentItem());
        VideoPlayerFragment current = page(player, 3);
        assertEquals(Fragment.RESUMED, current.state);
        // The neighbours are started but not resumed and have no player; only the current page
        // plays.
        assertEquals(Fragment.STARTED, page(player, 2).state);
        assertEquals(Fragment.STARTED, page(player, 4).state);
        assertNull(page(player, 4).player);
        waitFor("playing", () -> current.player != null && current.player.isPlaying());
        assertEquals(Uri.parse(url(category, 4)), current.player.getSourceUri());
        assertEquals(1, current.player.getRepeatMode());

        // Six swipes go from index 3 to 9, the last of the ten loaded, and reaching it appends
        // page 2.
        for (int i = 4; i <= 9; i++) swipeUp(player.viewPager);
        assertEquals(9, player.viewPager.getCurrentItem());
        assertEquals(Fragment.RESUMED, page(player, 9).state);
        assertEquals(Fragment.STARTED, page(player, 8).state);
        waitFor("page 2 appended", () -> player.adapter.items.size() == 12);
        assertEquals(url(category, 11), player.adapter.items.get(10).url);
        assertEquals(url(category, 11).replace(".mp4", ".jpg"), player.adapter.items.get(10).thumbnailUrl);
    }

    @Test
    public void downloadSavesOnceThenShareAndWhatsAppSendTheFile() throws Exception {
        CategoryModelFragment grid = grid(openOnline(), 0);
        scrollToCell(grid, 0).findViewById(R.id.container).performClick();
        VideoPlayActivity player = openPlayer(main);
        VideoPlayerFragment page = page(player, 0);
        String title = page.videoItem.title;
        // The download is saved under Video Status with the video's title in its name.
        File saved = new File(Environment.getExternalStorageDirectory(), "Video Status/VideoStatus_" + title + ".mp4");

        page.downloadButton.performClick();
        // A dialog is up during the transfer, and its closing marks the end.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor("download", () -> !ShadowDialog.getLatestDialog().isShowing());
        // The saved bytes must equal the source in the feed folder, found by stripping the base
        // URL from the video URL.
        assertArrayEquals(Files.readAllBytes(new File(feedFolder, grid.adapter.videos.get(0).url
                .substring(server.baseUrl().length())).toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("Download Succesfully", ShadowToast.getTextOfLatestToast());

        page.shareButton.performClick();
        waitFor("share", () -> shadowOf(player).peekNextStartedActivity() != null);
        // Sharing a video already on disk shows this toast and sends the saved file.
        assertTrue(ShadowToast.showedToast("already downlaod"));
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI under the app's provider authority.
        assertEquals("content", uri.getScheme());
        assertEquals("com.brivaro.shortvideo.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("VideoStatus_" + title + ".mp4"));

        page.shareWhatsAppButton.performClick();
        waitFor("whatsapp", () -> shadowOf(player).peekNextStartedActivity() != null);
        // WhatsApp sharing targets the com.whatsapp package.
        assertEquals("com.whatsapp", shadowOf(player).getNextStartedActivity().getPackage());

        // With activity checking on, starting an intent that nothing resolves throws, and the app
        // reports that with a toast.
        shadowOf(app).checkActivities(true);
        page.shareWhatsAppButton.performClick();
        waitFor("no whatsapp", () -> "Whatsapp have not been installed.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Downloads url for the page as its buttons do, with the given share target, and waits for the end. */
    static VideoDownloadTask download(VideoPlayActivity player, VideoPlayerFragment page, int shareTarget, String id, String url) {
        // Playback is paused before the task runs, so the test can see the task turn it back on.
        VideoDownloadTask task = new VideoDownloadTask(player);
        task.shareTarget = shareTarget;
        task.videoId = id;
        task.callback = page.player;
        page.player.setPlayWhenReady(false);
        task.execute(url);
        // Waits on the task's own FINISHED status rather than on a dialog.
        waitFor("download", () -> task.getStatus() == AsyncTask.Status.FINISHED);
        return task;
    }

    // A failed download shows its message, keeps and shares nothing, and the player resumes.
    @Test
    public void failedDownloadsKeepNothingShareNothingAndResumePlayer() throws Exception {
        CategoryModelFragment grid = grid(openOnline(), 0);
        scrollToCell(grid, 0).findViewById(R.id.container).performClick();
        VideoPlayActivity player = openPlayer(main);
        VideoPlayerFragment page = page(player, 0);
        waitFor("playing", () -> page.player != null && page.player.isPlaying());

        // A path the server lacks answers 404; the task returns that message and the same text is
        // toasted.
        VideoDownloadTask missing = download(player, page, 1, "missing1", server.baseUrl() + "1/missing1.mp4");
        assertTrue(missing.get().startsWith("Server returned HTTP 404"));
        assertEquals(missing.get(), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(StatusUtils.folderPath, "VideoStatus_missing1.mp4").exists());
        assertNull(shadowOf(player).getNextStartedActivity());
        // Playback is back on after the failure.
        assertTrue(page.player.getPlayWhenReady());

        // A transfer that breaks off keeps no partial file, so the next try fetches the whole video.
        ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread dropping = new Thread(() -> {
            try (Socket socket = cut.accept()) {
                socket.getInputStream().read(new byte[4096]);
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n".getBytes());
                socket.getOutputStream().write(new byte[1000]);
                socket.getOutputStream().flush();
                Thread.sleep(300);
                socket.setSoLinger(true, 0); // closing now resets the connection
            } catch (Exception ignored) {
            }
        });
        dropping.start();
        File saved = new File(StatusUtils.folderPath, "VideoStatus_cut.mp4");
        try {
            // The id "cut" is reused by the successful download below, so the saved check covers
            // that same file name.
            download(player, page, 2, "cut", "http://127.0.0.1:" + cut.getLocalPort() + "/v.mp4");
        } finally {
            // Closed in finally so the port is freed even if the wait fails.
            cut.close();
        }
        assertFalse(ShadowToast.showedToast("Download Succesfully"));
        assertFalse(saved.exists());
        assertNull(shadowOf(player).getNextStartedActivity());
        assertTrue(page.player.getPlayWhenReady());

        String url = grid.adapter.videos.get(0).url;
        // Reusing the id with the real URL must write the whole video, so no partial file was left
        // in the way.
        download(player, page, 0, "cut", url);
        assertArrayEquals(Files.readAllBytes(new File(feedFolder, url.substring(server.baseUrl().length())).toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void stoppedServerShowsSnackbarAndRetryPlaysWhenItIsBack() throws Exception {
        CategoryModelFragment grid = grid(openOnline(), 0);
        scrollToCell(grid, 0).findViewById(R.id.container).performClick();
        // The port is kept so a new server can take the address the feed URLs already point at.
        int port = server.port();
        // Stopping before the player opens makes the first play fail.
        server.stop();
        VideoPlayActivity player = openPlayer(main);
        VideoPlayerFragment page = page(player, 0);

        waitFor("snackbar", () -> player.findViewById(R.id.snackbar_text) != null);
        TextView bar = player.findViewById(R.id.snackbar_text);
        assertEquals("No Internet Connection", bar.getText().toString());
        TextView retry = ((SnackbarContentLayout) bar.getParent()).getActionView();
        assertEquals("Retry", retry.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
        HttpServer back = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        back.createContext("/", ex -> {
            // Serves files from the feed folder by request path with status 200, which is all
            // playback needs.
            byte[] body = Files.readAllBytes(new File(feedFolder, ex.getRequestURI().getPath()).toPath());
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        back.start();
        try {
            // Retry must restart playback and dismiss the snackbar.
            retry.performClick();
            waitFor("playing again", () -> page.player != null && page.player.isPlaying());
            assertNull(player.findViewById(R.id.snackbar_text));
        } finally {
            // Stopped with no delay in finally, so the port is free for later tests.
            back.stop(0);
        }
    }
}
