/*
 * Robolectric tests of the internal-storage video screens, run against real files written under
 * each test's external storage. openFolders creates two buckets and opens the folder page;
 * openPlayer goes on to tap a video and builds the activity that its intent names, because
 * Robolectric records started activities without launching them. The tests then drive the player
 * with clicks, key events, synthetic touches and advance, which moves the looper clock so that
 * videos reach their end. Most assertions read public fields of the activity and its player
 * directly.
 */
package com.brivaro.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.internal.VideoPlayActivity;

import org.junit.Test;

import com.google.android.exoplayer2.SimpleExoPlayer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;

import app.media.StatusUtils;
import app.videoplayer.adapter.VideoAdapter;
import app.ui2.VideoFolderFragment;

@RunWith(RobolectricTestRunner.class)
public class InternalVideosTest extends AppTestBase {
    File a, b, c, film;
    ActivityController<MainActivity> main;
    VideoFolderFragment folders;
    VideoPlayActivity player;
    ActivityController<VideoPlayActivity> playerController;

    /** Storage granted, Camera: a (65 s, 12,345,678 bytes), b (3 s), c (125 s); Movies: film; MainActivity on page 0. */
    void openFolders() throws Exception {
        grantStorage();
        a = video("Camera/a.mp4", 65_000);
        // Gives a an exact byte count for the size label: 12,345,678 bytes shows as "12.35 MB",
        // that is, divided by 1,000,000 and rounded to two places.
        try (RandomAccessFile f = new RandomAccessFile(a, "rw")) {
            f.setLength(12_345_678);
        }
        b = video("Camera/b.mp4", 3_000);
        c = video("Camera/c.mp4", 125_000);
        film = video("Movies/film.mp4", 10_000);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Clicking the internal-storage entry must leave the pager on page 0, which holds the
        // folder fragment.
        main.get().findViewById(R.id.am_ll_internal).performClick();
        settle();
        assertEquals(0, main.get().viewPager.getCurrentItem());
        folders = (VideoFolderFragment) main.get().viewPager.pages.get(0);
    }

    /**
     * Takes the i-th child of the list's rows, then that child's first child, which is the view
     * the tests read and click.
     */
    static View row(RecyclerView list, int i) {
        return ((ViewGroup) list.rows.getChildAt(i)).getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the Camera bucket, then the video row at position, and builds the activity the tap starts. */
    void openPlayer(int position) throws Exception {
        openFolders();
        // Row 1 is Camera because buckets sort in descending name order; its videos then replace
        // the buckets in the same list, so positions count a, b, c from 0.
        row(VideoFolderFragment.recyclerView, 1).findViewById(R.id.container).performClick();
        row(VideoFolderFragment.recyclerView, position).findViewById(R.id.cl_conatiner).performClick();
        // Robolectric only records the started activity, so it is built here from the recorded
        // intent and taken through setup to resumed.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        playerController = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        player = playerController.get();
        settle();
    }

    /**
     * Read again on every call, because the player instance changes across stop and start.
     */
    SimpleExoPlayer exo() {
        return player.player.player;
    }

    /**
     * Clicks by id on the player activity, then settles so the work posted by the click has run
     * before any assertion.
     */
    void click(int id) {
        player.findViewById(id).performClick();
        settle();
    }

    @Test
    public void foldersListBucketsThenVideosAndBackArrowReturns() throws Exception {
        openFolders();
        RecyclerView list = VideoFolderFragment.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // Buckets come out in descending name order, each with the folder's path.
        assertEquals("Movies", text(row(list, 0), R.id.lri_tv_buket_display_name));
        assertEquals("Camera", text(row(list, 1), R.id.lri_tv_buket_display_name));
        assertEquals(a.getParent(), text(row(list, 1), R.id.lri_tv_bucket_path));

        // A video that MediaStore has no duration for is listed with 00:00.
        Files.write(new File(a.getParent(), "0.mp4").toPath(), new byte[]{1, 2, 3});
        row(list, 1).findViewById(R.id.container).performClick();
        assertEquals("Camera", folders.titleView.getText().toString());
        // There are four videos now; the three-byte 0.mp4 sorts before a, so a moves down to row
        // 1.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("0", text(row(list, 0), R.id.rv_folder_list_video_name));
        assertEquals("00:00", text(row(list, 0), R.id.rv_folder_list_tv_duration));
        View first = row(list, 1);
        assertEquals("a", text(first, R.id.rv_folder_list_video_name));
        assertEquals("01:05", text(first, R.id.rv_folder_list_tv_duration));
        assertEquals("12.35 MB", text(first, R.id.rv_folder_list_video_size));

        // The first back press returns from the videos to the buckets; the second leaves the
        // folder page and moves the pager to page 1.
        folders.backButton.performClick();
        assertEquals("Internal Storage Video", folders.titleView.getText().toString());
        assertEquals("Movies", text(row(list, 0), R.id.lri_tv_buket_display_name));
        folders.backButton.performClick();
        assertEquals(1, main.get().viewPager.getCurrentItem());

        // The colours follow theme/dark on each resume.
        for (boolean dark : new boolean[]{true, false}) {
            app.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putBoolean("dark", dark).commit();
            // Pause and resume re-apply the colours, so the preference committed just before takes
            // effect here.
            main.pause().resume();
            settle();
            int colour = dark ? Color.WHITE : Color.BLACK;
            assertEquals(colour, folders.titleView.getCurrentTextColor());
        }
    }

    @Test
    public void playerPlaysTheTappedVideoAndMovesThroughThePlaylist() throws Exception {
        openPlayer(0);
        assertEquals(SimpleExoPlayer.STATE_READY, exo().getPlaybackState());
        assertTrue(exo().getPlayWhenReady());
        assertEquals(Uri.fromFile(a), exo().getSourceUri());

        // Next moves to b and stays enabled, because c still follows.
        click(R.id.btn_next);
        assertEquals(Uri.fromFile(b), exo().getSourceUri());
        assertTrue(player.nextButton.isEnabled());
        click(R.id.btn_prev);
        assertEquals(Uri.fromFile(a), exo().getSourceUri());

        // a ends: the next one plays by itself; b ends: c, the last, plays and next is disabled.
        advance(65_500);
        // The 65,500 ms advance ran half a second past a's 65 s end, so completion has already
        // moved on to b; the 3,500 ms below does the same for b's 3 s.
        assertEquals(Uri.fromFile(b), exo().getSourceUri());
        assertEquals(SimpleExoPlayer.STATE_READY, exo().getPlaybackState());
        advance(3_500);
        assertEquals(Uri.fromFile(c), exo().getSourceUri());
        assertFalse(player.nextButton.isEnabled());

        click(R.id.exo_playlist);
        assertEquals(View.VISIBLE, player.playlistLayout.getVisibility());
        RecyclerView playlist = player.playlistRecycler;
        assertEquals(3, playlist.getAdapter().getItemCount());
        // c, the one playing, is row 2 and shows the label in place of a duration; the other rows
        // show the file name with its extension.
        assertEquals("Watching...", text(row(playlist, 2), R.id.avp_tv_duration));
        assertEquals("a.mp4", text(row(playlist, 0), R.id.avp_tv_video_name));
        // A holder recycled from the watching row to another row drops the label.
        VideoAdapter.VideoViewHolder holder = player.playlistAdapter.onCreateViewHolder(playlist, 0);
        player.playlistAdapter.onBindViewHolder(holder, 2);
        player.playlistAdapter.onBindViewHolder(holder, 1);
        assertEquals("", holder.durationText.getText().toString());
        row(playlist, 0).findViewById(R.id.cl_playlist_container).performClick();
        settle();
        assertEquals(Uri.fromFile(a), exo().getSourceUri());
        assertEquals(SimpleExoPlayer.STATE_READY, exo().getPlaybackState());

        // Another app in front: the stopped player is released, and built again on the same video on return.
        SimpleExoPlayer stopped = exo();
        // Stop followed by start, as when another app comes to the front and then leaves; exo()
        // returns different instances before and after.
        playerController.pause().stop().start().resume();
        settle();
        assertTrue(stopped.isReleased());
        assertEquals(Uri.fromFile(a), exo().getSourceUri());
        assertTrue(exo().isPlaying());

        SimpleExoPlayer released = exo();
        // Back both releases the player and finishes the activity.
        click(R.id.btn_back);
        assertTrue(released.isReleased());
        assertTrue(player.isFinishing());
    }

    @Test
    public void playerControlsSpeedLockRewindShareSnapshotOptions() throws Exception {
        openPlayer(0);
        // Each pair is a speed button's resource name and the speed it must set; ids are looked up
        // by name, and the button label is that speed followed by an x.
        String[][] speeds = {{"s_5x", "0.5"}, {"s_75x", "0.75"}, {"s_1x", "1.0"}, {"s_15x", "1.5"}, {"s_175x", "1.75"}, {"s_2x", "2.0"}};
        for (String[] s : speeds) {
            click(R.id.exo_speed);
            assertEquals(View.VISIBLE, player.speedLayout.getVisibility());
            click(player.getResources().getIdentifier(s[0], "id", player.getPackageName()));
            assertEquals(Float.parseFloat(s[1]), exo().getSpeed(), 0f);
            assertEquals(s[1] + "x", player.speedButton.getText().toString());
            assertEquals(View.GONE, player.speedLayout.getVisibility());
        }
        // performClick also works on a button of the hidden panel; this puts the speed back to 1.0
        // before the remaining steps.
        click(R.id.s_1x);

        // Locking hides the controller and the lock button and shows only the unlock button;
        // unlocking reverses all three.
        click(R.id.btn_lock);
        assertFalse(player.playerView.isControllerVisible());
        assertFalse(player.lockButton.isShown());
        assertEquals(View.VISIBLE, player.unlockButton.getVisibility());
        click(R.id.btn_unLock);
        assertTrue(player.lockButton.isShown());
        assertEquals(View.GONE, player.unlockButton.getVisibility());

        // From 20 s of play, rewind lands exactly 15,000 ms earlier.
        advance(20_000);
        long at = exo().getCurrentPosition();
        click(R.id.exo_rew);
        assertEquals(at - 15_000, exo().getCurrentPosition());

        // Share sends a content URI from the app's file provider rather than a file URI, with a's
        // file name at the end.
        click(R.id.exo_share);
        Intent share = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.brivaro.shortvideo.provider/"));
        assertTrue(uri.toString().endsWith("/a.mp4"));

        // The snapshot goes to Video Status/SnapShots under external storage, the folder that
        // startHost set.
        click(R.id.exo_screen_capture);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Video Status/SnapShots").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg"));
        byte[] jpeg = Files.readAllBytes(shots[0].toPath());
        // The first two bytes are masked to 0..255 because Java bytes are signed (0xFF reads as
        // -1), then joined big-endian: 0xFF << 8 | 0xD8 = 0xFFD8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertEquals(View.VISIBLE, player.screenCaptureIcon.getVisibility());
        // The snapshot icon is gone after 4 s of looper time.
        advance(4_000);
        assertEquals(View.GONE, player.screenCaptureIcon.getVisibility());

        click(R.id.exo_option);
        assertEquals(View.VISIBLE, player.optionLayout.getVisibility());
        // Each click toggles full screen: on sets resize mode 4 and stores true under FullScreen,
        // and off restores mode 0 and stores false.
        player.fullScreenCheckBox.performClick();
        assertEquals(4, player.playerView.getResizeMode());
        assertTrue(player.preferences.getBoolean("FullScreen", false));
        player.fullScreenCheckBox.performClick();
        assertEquals(0, player.playerView.getResizeMode());
        assertFalse(player.preferences.getBoolean("FullScreen", true));
        player.audioOnlyCheckBox.performClick();
        assertTrue(player.preferences.getBoolean("PlayonlyAudio", false));
    }

    /**
     * A single-pointer event with meta state 0: down is the gesture's down time and at is this
     * event's time.
     */
    static MotionEvent touch(long down, long at, int action, float x, float y) {
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    /**
     * Two down/up pairs 150 ms apart, each up 50 ms after its down, close enough together to count
     * as a double tap.
     */
    void doubleTap(float x, float y) {
        long t = SystemClock.uptimeMillis();
        player.playerView.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x, y));
        player.playerView.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, x, y));
        player.playerView.dispatchTouchEvent(touch(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y));
        player.playerView.dispatchTouchEvent(touch(t + 150, t + 200, MotionEvent.ACTION_UP, x, y));
    }

    @Test
    public void playerGesturesVolumeKeysAndScrubPreview() throws Exception {
        openPlayer(0);
        advance(20_000);
        long at = exo().getCurrentPosition();
        int width = player.playerView.getWidth();
        // A double tap in the left eighth, a third of the way down, seeks back 5 s; one in the
        // right eighth seeks forward 5 s, bringing the position back to where it was, within 250
        // and 500 ms.
        doubleTap(width / 8f, player.playerView.getHeight() / 3f);
        assertEquals(at - 5_000, exo().getCurrentPosition(), 250);
        doubleTap(width * 7 / 8f, player.playerView.getHeight() / 3f);
        assertEquals(at, exo().getCurrentPosition(), 500);

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Volume is 7 of 15. One key up gives 8/15 = 53.3 %, shown as "53 %"; one key down gives
        // 7/15 = 46.7 %, shown as "46 %", so the label truncates rather than rounds.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(View.VISIBLE, player.percentageLabel.getVisibility());
        assertEquals("Volume", player.typeLabel.getText().toString());
        assertEquals("53 %", player.percentageLabel.getText().toString());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals("46 %", player.percentageLabel.getText().toString());
        // The label hides again within 3 s of looper time.
        advance(3_000);
        assertEquals(View.GONE, player.percentageLabel.getVisibility());

        // Scrubbing to the middle of the bar previews the frame at 50 % and shows the times.
        DataSource source = DataSource.toDataSource(app, Uri.parse(a.getPath()));
        // The retriever shadow is keyed by a's path as a data source: duration 65,000 ms, and a 7
        // by 5 frame at 32,500,000 µs, which is 32.5 s in the microseconds that frame times use.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        Bitmap frame = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(source, 32_500_000L, frame);
        View bar = player.timeBar;
        // The middle of the bar is 50 % of 65,000 ms, that is 32,500 ms. The label shows 00:32 of
        // 01:05 with the half second dropped, the preview shows the 7-pixel-wide frame, and
        // lifting seeks to exactly 32,500.
        float mid = bar.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, mid, 1));
        assertEquals(View.VISIBLE, player.seekPreviewView.getVisibility());
        bar.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_MOVE, mid, 1));
        assertEquals("00:32/01:05", player.seekCurrentText.getText().toString());
        Bitmap shown = ((BitmapDrawable) player.seekPreviewView.getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        bar.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_UP, mid, 1));
        assertEquals(View.GONE, player.seekPreviewView.getVisibility());
        assertEquals(32_500, exo().getCurrentPosition());
    }

    /** A swipe: down at (x, y0), then one move from (x, y0) to (x1, y1) carrying the first point as history. */
    void swipe(float x, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        player.playerView.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x, y0));
        MotionEvent move = touch(t, t + 10, MotionEvent.ACTION_MOVE, x, y0);
        // addBatch moves the first sample into history, so the move carries both the start (x, y0)
        // and the end (x1, y1).
        move.addBatch(t + 20, x1, y1, 1f, 1f, 0);
        player.playerView.dispatchTouchEvent(move);
    }

    @Test
    public void swipesChangeBrightnessVolumeAndSeek() throws Exception {
        // System brightness 128 of 255 is the value the first swipe adds to.
        Settings.System.putInt(app.getContentResolver(), "screen_brightness", 128);
        openPlayer(0);
        int width = player.playerView.getWidth();
        // Left half, upwards: brightness steps by 20 on the 0..255 scale and the window takes it.
        swipe(width / 8f, 200, width / 8f, 150);
        // 128 + 20 = 148, and 148/255 = 58.0 %, which is the "58 %" label.
        assertEquals(148 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals("Brightness", player.typeLabel.getText().toString());
        assertEquals("58 %", player.percentageLabel.getText().toString());
        // Past the top of the scale the value stays at 255, so the next swipe down takes effect at once.
        for (int i = 0; i < 8; i++) swipe(width / 8f, 200, width / 8f, 150);
        // Eight more upward swipes would reach 148 + 160 = 308, which is held at 255, so this
        // swipe down gives 255 - 20 = 235.
        swipe(width / 8f, 150, width / 8f, 200);
        assertEquals(235 / 255f, player.getWindow().getAttributes().screenBrightness, 0.001f);

        // Right half, upwards by 25 px: the path of 50 px raises the volume ratio by 0.5, from 2 of 15 steps
        // to 63 %, which is step 9.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Confirms the 15-step scale that the trace relies on: 2/15 + 0.5 = 0.633, and 0.633 × 15
        // = 9.5, which is set as step 9; this label has no space before the %, unlike the key
        // label.
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        swipe(width * 7 / 8f, 200, width * 7 / 8f, 175);
        assertEquals("Volume", player.typeLabel.getText().toString());
        assertEquals("63%", player.percentageLabel.getText().toString());
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A level horizontal swipe of 100 px (path 200 px) seeks one minute forward.
        long at = exo().getCurrentPosition();
        // y stays at 300, so the swipe is purely horizontal; 100 px to the right seeks 60,000 ms
        // ahead, within 250 ms.
        swipe(width / 4f, 300, width / 4f + 100, 300);
        assertEquals(at + 60_000, exo().getCurrentPosition(), 250);
    }

    @Test
    public void durationAndTimeFormats() {
        // formatDuration takes milliseconds and pads hours to two digits when there are any:
        // 3,725,000 ms is 1 h 2 min 5 s.
        assertEquals("01:02:05", StatusUtils.formatDuration(3_725_000));
        assertEquals("01:05", StatusUtils.formatDuration(65_000));
        VideoPlayActivity activity = new VideoPlayActivity();
        // formatTime takes seconds and leaves hours unpadded; 86,460 s is 24 h 1 min and comes out
        // as "01:00", so whole days drop out of the hour count.
        assertEquals("02:05", activity.formatTime(125));
        assertEquals("1:02:05", activity.formatTime(3725));
        assertEquals("01:00", activity.formatTime(86_460));
    }

    @Test
    public void navigationAtBothEnds() throws Exception {
        // The last video: next starts disabled, and when it ends nothing else is loaded.
        openPlayer(2);
        assertFalse(player.nextButton.isEnabled());
        // 125,500 ms runs past c's 125 s end; with no next video the player stays on c in the
        // ended state.
        advance(125_500);
        assertEquals(Uri.fromFile(c), exo().getSourceUri());
        assertEquals(SimpleExoPlayer.STATE_ENDED, exo().getPlaybackState());
        // prev from the last re-enables next.
        click(R.id.btn_prev);
        assertEquals(Uri.fromFile(b), exo().getSourceUri());
        assertTrue(player.nextButton.isEnabled());
        click(R.id.btn_prev);
        assertEquals(Uri.fromFile(a), exo().getSourceUri());
        // prev on the first restarts it.
        advance(10_000);
        assertEquals(10_000, exo().getCurrentPosition());
        // 10,000 ms in, prev on the first video seeks back to 0 instead of moving to another
        // video.
        click(R.id.btn_prev);
        assertEquals(Uri.fromFile(a), exo().getSourceUri());
        assertEquals(0, exo().getCurrentPosition());
    }

    void touchAt(float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN, sent to the activity itself, is needed to check touches outside a
        // panel.
        player.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, x, y));
    }

    @Test
    public void panelsCloseOnTouchOutside() throws Exception {
        openPlayer(0);
        // For each panel, a touch 2 px inside its top-left corner keeps it open, and one 2 px to
        // the left of it closes it.
        for (View panel : new View[]{player.speedLayout, player.optionLayout}) {
            click(panel == player.speedLayout ? R.id.exo_speed : R.id.exo_option);
            int[] at = new int[2];
            panel.getLocationOnScreen(at);
            touchAt(at[0] + 2, at[1] + 2);
            assertEquals(View.VISIBLE, panel.getVisibility());
            touchAt(at[0] - 2, at[1] + 2);
            assertEquals(View.GONE, panel.getVisibility());
        }
        click(R.id.exo_playlist);
        // A touch 2 px from the right edge lands on the playlist and keeps it open; one at x = 2
        // closes it.
        touchAt(player.screenWidth - 2, 100);
        assertEquals(View.VISIBLE, player.playlistLayout.getVisibility());
        touchAt(2, 100);
        assertEquals(View.GONE, player.playlistLayout.getVisibility());
    }
}
