/*
 * Exercises the status grid, the pager-based video player, the downloads list and the share
 * actions against real files written under external storage. The grid hands its file list to the
 * player through the static StatusUtils.paths, together with position and intentCode extras. With
 * 213 the page shows a download button; with 214 the button is hidden. The Choreographer is paused
 * before each test, so time moves only when advance is called, which lets a test step playback to
 * the end of each video. Helpers find thumbnail cells and drawer rows by walking the view tree.
 */
package com.brivaro.shortvideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.brivaro.shortvideo.Download.DownloadListActivity;
import com.brivaro.shortvideo.waStatus.VideoPlaywaActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.navigation.NavigationView;

import app.media.StatusUtils;
import app.statussaver.StatusListFragment;
import app.statussaver.VideoPlayerFragment;

/** WhatsApp statuses, downloads, shared files, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StatusesDownloadsTest extends AppTestBase {
    /**
     * The folder is relative to external storage; video files written here are the ones the status
     * grid lists.
     */
    static final String STATUSES = "WhatsApp/Media/.Statuses/";

    /**
     * Runs before every test; its only step is pausing the Choreographer.
     */
    @Before
    public void eachTestOnItsOwnStorage() {
        // The player page's spinner rotates for ever: with frames moving the clock by themselves, every idle
        // would play the videos to their end. Paused, the clock moves only with advance(ms).
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void statusGridOpensPlayerThatDownloadsAndAdvancesToTheLastVideo() throws Exception {
        // Three playable videos, a partial download and a text file: only the .mp4 files become
        // cells, so the grid shows three.
        video(STATUSES + "a.mp4", 1000);
        video(STATUSES + "b.mp4", 1000);
        video(STATUSES + "c.mp4", 1000);
        video(STATUSES + "d.mp4.part", 1000);
        Files.write(new File(Environment.getExternalStorageDirectory(), STATUSES + "note.txt").toPath(), new byte[]{1});
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.whatsappLayout.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        StatusListFragment statuses = (StatusListFragment) main.viewPager.pages.get(2);
        assertEquals(View.GONE, statuses.noVideoLayout.getVisibility());
        List<View> cells = thumbnails(statuses.videoRecycler);
        assertEquals(3, cells.size());
        // The grid lays out two cells per row.
        assertEquals(2, ((ViewGroup) statuses.videoRecycler.rows.getChildAt(0)).getChildCount());
        int screenWidth = main.getResources().getDisplayMetrics().widthPixels;
        // The width is half the screen less 40 pixels, minus 20, using integer division; on a
        // 320-pixel screen that is (320 - 40) / 2 - 20 = 120.
        assertEquals((screenWidth - 40) / 2 - 20, ((View) cells.get(0).getParent()).getLayoutParams().width);

        // Back on the status page returns the pager to page 1; the cells collected above are still
        // used for the tap.
        statuses.backButton.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());

        // Tapping the second cell passes position 1 and mode 213, and fills StatusUtils.paths with
        // the three .mp4 paths only.
        cells.get(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlaywaActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        assertEquals(213, open.getIntExtra("intentCode", -1));
        List<String> paths = new ArrayList<>(StatusUtils.paths);
        assertEquals(3, paths.size());
        assertTrue(paths.toString(), paths.stream().allMatch(p -> p.endsWith(".mp4")));

        VideoPlaywaActivity player = Robolectric.buildActivity(VideoPlaywaActivity.class, open).setup().get();
        // With the Choreographer paused, only this 50 ms step lets the page's player reach the
        // ready state.
        advance(50); // a frame: the page's player gets ready
        VideoPlayerFragment page = current(player);
        assertEquals(1, player.viewPager.getCurrentItem());
        assertEquals(Uri.parse(paths.get(1)), page.player.getSourceUri());
        assertEquals(SimpleExoPlayer.STATE_READY, page.player.getPlaybackState());
        assertTrue(page.player.isPlaying());

        assertEquals(View.VISIBLE, page.downloadButton.getVisibility());
        // Downloading copies the status byte for byte into StatusUtils.folderPath under the same
        // file name.
        page.downloadButton.performClick();
        File source = new File(paths.get(1));
        File copy = new File(StatusUtils.folderPath, source.getName());
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));

        // 1100 ms carries playback past the end of the current video; the next 50 ms lets the
        // pager move on and the new page's player start.
        advance(1100);
        advance(50);
        assertEquals(2, player.viewPager.getCurrentItem());
        page = current(player);
        assertEquals(Uri.parse(paths.get(2)), page.player.getSourceUri());
        assertTrue(page.player.isPlaying());
        // No toast yet, because there was a next video to move to.
        assertNull(ShadowToast.getLatestToast());

        // At the last video the pager stays where it is and a toast reports that the list is
        // finished.
        advance(1100);
        assertEquals(2, player.viewPager.getCurrentItem());
        assertEquals("video of this category is finished", ShadowToast.getTextOfLatestToast());

        // Close releases the page's player and finishes the activity.
        page.closeButton.performClick();
        assertTrue(page.player.isReleased());
        assertTrue(player.isFinishing());
    }

    // The page's player lives from start to stop; a page the system re-creates plays from its arguments.
    @Test
    public void statusPlayerIsReleasedOnStopBuiltOnStartAndRecreatedFromItsArguments() throws Exception {
        File status = video(STATUSES + "s.mp4", 1000);
        StatusUtils.paths = new ArrayList<>(List.of(status.getAbsolutePath()));
        Intent intent = new Intent(app, VideoPlaywaActivity.class).putExtra("position", 0).putExtra("intentCode", 213);
        ActivityController<VideoPlaywaActivity> controller = Robolectric.buildActivity(VideoPlaywaActivity.class, intent).setup();
        VideoPlayerFragment page = current(controller.get());
        SimpleExoPlayer first = page.player;
        // Stopping goes through pause first, as the real lifecycle does; afterwards the old player
        // is released and page.player stays null until the next start.
        controller.pause().stop();
        assertTrue(first.isReleased());
        assertNull(page.player);
        controller.start().resume();
        advance(50);
        assertTrue(page.player.isPlaying());

        // The re-created page gets nothing but the stored arguments, so the path and mode must
        // come from them for playback and the download button to return.
        VideoPlayerFragment again = recreate(controller.get(), VideoPlayerFragment.class, page.arguments);
        advance(50);
        assertEquals(Uri.parse(status.getAbsolutePath()), again.player.getSourceUri());
        assertTrue(again.player.isPlaying());
        assertEquals(View.VISIBLE, again.downloadButton.getVisibility());
    }

    @Test
    public void drawerDownloadsListsSavedVideosAndOpensPlayerWithoutDownload() throws Exception {
        // The downloads list reads StatusUtils.folderPath; the text file there is not listed, so
        // one cell shows.
        File saved = video("Video Status/saved.mp4", 1000);
        Files.write(new File(StatusUtils.folderPath, "notes.txt").toPath(), new byte[]{1});
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The drawer row is found by the menu item's title and clicked as a user would.
        row(main.navigationView, R.id.am_download).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadListActivity.class.getName(), open.getComponent().getClassName());
        DownloadListActivity downloads = Robolectric.buildActivity(DownloadListActivity.class, open).setup().get();
        assertEquals(View.GONE, downloads.emptyView.getVisibility());
        // Without the dark-theme flag, the title text is black.
        assertEquals(Color.BLACK, downloads.titleText.getCurrentTextColor());
        List<View> cells = thumbnails(downloads.recyclerView);
        assertEquals(1, cells.size());

        cells.get(0).performClick();
        Intent play = shadowOf(downloads).getNextStartedActivity();
        // Downloads open the same player in mode 214, which hides the download button.
        assertEquals(214, play.getIntExtra("intentCode", -1));
        assertEquals(0, play.getIntExtra("position", -1));
        VideoPlaywaActivity player = Robolectric.buildActivity(VideoPlaywaActivity.class, play).setup().get();
        VideoPlayerFragment page = current(player);
        assertEquals(View.GONE, page.downloadButton.getVisibility());
        assertEquals(Uri.parse(saved.getAbsolutePath()), page.player.getSourceUri());

        downloads.backButton.performClick();
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void sharedStatusIsAContentUriTheReceiverCanRead() throws Exception {
        File status = video(STATUSES + "s.mp4", 1000);
        // playStatuses opens the player directly, without going through the grid.
        VideoPlayerFragment page = playStatuses(status);

        page.shareButton.performClick();
        Intent share = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.brivaro.shortvideo.provider/external_files/WhatsApp/Media/.Statuses/s.mp4", uri.toString());
        // Reading through the resolver shows that the provider serves the file's bytes, and the
        // query gives the name and size a receiver would display.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(status.toPath()), in.readAllBytes());
        }
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("s.mp4", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(status.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void whatsAppShareGoesToWhatsAppOrSaysItIsMissing() {
        File status = video(STATUSES + "w.mp4", 1000);
        // With checkActivities on, starting an intent that no activity matches fails, so the first
        // click starts nothing and shows the toast instead.
        shadowOf(app).checkActivities(true);
        VideoPlayerFragment page = playStatuses(status);

        page.shareWhatsappButton.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        // Registers an activity in the target package with a SEND filter for video types, so the
        // same click now resolves.
        ComponentName picker = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("video/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws only for a malformed type; a throw here is turned into a test
            // failure.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
        page.shareWhatsappButton.performClick();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("content://com.brivaro.shortvideo.provider/external_files/WhatsApp/Media/.Statuses/w.mp4",
                sent.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void emptyFoldersShowTheEmptyViewsInTheSavedTheme() {
        // Only a partial file exists, and the grid skips it, so the empty layout shows.
        video(STATUSES + "only.mp4.part", 1000);
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusListFragment statuses = (StatusListFragment) main.viewPager.pages.get(2);
        assertEquals(View.VISIBLE, statuses.noVideoLayout.getVisibility());
        assertEquals(0, thumbnails(statuses.videoRecycler).size());

        // The theme flag is written before the activity is built, so it is in place when the
        // screen is set up.
        app.getSharedPreferences("theme", 0).edit().putBoolean("dark", true).commit();
        DownloadListActivity downloads = Robolectric.buildActivity(DownloadListActivity.class).setup().get();
        assertEquals(View.VISIBLE, downloads.emptyView.getVisibility());
        assertEquals(0, thumbnails(downloads.recyclerView).size());
        assertEquals(Color.WHITE, downloads.titleText.getCurrentTextColor());
        assertEquals(Color.WHITE, downloads.emptyText.getCurrentTextColor());
    }

    // ---- helpers ----

    /** What a tap on the first status cell does: the list in StatusUtils.paths, then the player in mode 213. */
    VideoPlayerFragment playStatuses(File... files) {
        // Replaces the static list, so paths left by earlier tests do not reach the player.
        StatusUtils.paths = new ArrayList<>();
        for (File f : files) StatusUtils.paths.add(f.getAbsolutePath());
        Intent intent = new Intent(app, VideoPlaywaActivity.class).putExtra("position", 0).putExtra("intentCode", 213);
        return current(Robolectric.buildActivity(VideoPlaywaActivity.class, intent).setup().get());
    }

    /**
     * Returns the pager's page at the current index; pages is indexed in the same order as the
     * pager's items.
     */
    static VideoPlayerFragment current(VideoPlaywaActivity activity) {
        return (VideoPlayerFragment) activity.viewPager.pages.get(activity.viewPager.getCurrentItem());
    }

    static List<View> thumbnails(View root) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    /**
     * Walks the tree depth first and collects every view with the thumbnail id in layout order,
     * including cells nested inside row containers.
     */
    static void collect(View view, List<View> found) {
        if (view.getId() == R.id.rv_iv_video_cat_thumb) found.add(view);
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    /** The drawer row showing the menu item's title. */
    static View row(NavigationView nav, int itemId) {
        // A row matches when it is a LinearLayout whose first child is a TextView showing the
        // item's title; if no row matches, the test fails instead of getting null.
        CharSequence title = nav.getMenu().findItem(itemId).getTitle();
        for (int i = 0; i < nav.getChildCount(); i++) {
            View row = nav.getChildAt(i);
            if (row instanceof LinearLayout l && l.getChildAt(0) instanceof TextView t && title.equals(t.getText())) return row;
        }
        throw new AssertionError("no drawer row " + title);
    }
}
