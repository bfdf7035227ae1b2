/*
 * Wraps an ExoPlayer for a playlist of local video files and turns touch gestures into seeks,
 * volume changes and brightness changes, shown on an overlay in the owning activity. The playlist
 * is videoPaths indexed by currentIndex; nextVideo builds a progressive source for the next path
 * and updates the state listener and the activity. getSwipeDistance measures a gesture's path, and
 * handleSwipe scales it into an offset in minutes for seekRelative. adjustVolume and
 * adjustBrightness change the system volume or window brightness and show a progress bar with
 * labels, which hideControlsLater hides after three seconds. The constructor only captures the
 * context and audio levels, so activity, player, playerView, window, videoPaths and stateListener
 * must be assigned before other calls.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.brivaro.shortvideo.internal.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class VideoPlayer {
    public static int brightness;
    /**
     * Index into videoPaths of the loaded video; nextVideo moves it and isLastVideo compares it
     * with the last index.
     */
    public int currentIndex;
    public double volumeRatio;
    public float swipeDistance = 0.0f;
    public AudioManager audioManager;
    public int currentVolume;
    /**
     * Volume fraction in 0..1 last applied by adjustVolume.
     */
    public double targetVolume;
    public final int maxVolume;
    public Context context;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    public Point screenSize;
    public PlaybackStateListener stateListener;
    public int screenWidth;
    public MediaSource mediaSource;
    public VideoPlayActivity activity;
    public int displayWidth;
    public boolean isVolumeSide;
    public long diffX;
    public long diffY;
    public Window window;
    public boolean isBrightnessSide;
    /**
     * Running total in milliseconds of every offset seekRelative was asked for, whether or not the
     * seek happened.
     */
    public float seekOffset = 0.0f;
    public ArrayList<String> videoPaths;
    public float touchStartX;
    public float touchStartY;
    public int pendingIndex;
    public boolean isLocked = false;

    /**
     * Advances only when a later path exists, so at the end nothing is reloaded, but the
     * last-video flag and the activity's selection are updated either way. With three paths, a
     * call from index 1 loads index 2 and sets the flag; a further call just re-sends index 2 to
     * the activity.
     */
    public void nextVideo() {
        if (currentIndex < videoPaths.size() - 1) {
            currentIndex++;
            mediaSource = buildMediaSource(Uri.fromFile(new File(videoPaths.get(currentIndex))));
            player.prepare(mediaSource);
            stateListener.onLoadingChanged(false);
        }
        if (currentIndex == videoPaths.size() - 1) {
            stateListener.setLastVideo(true);
        }
        activity.setSelectedIndex(currentIndex);
    }

    /**
     * Wraps the URI in a single-file, non-adaptive progressive source read through a default data
     * source factory; the string passed is the user agent.
     */
    public final MediaSource buildMediaSource(Uri uri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "HD video player", null);
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.uri = uri;
        return mediaSourceFactory.createMediaSource(mediaItemBuilder.build());
    }

    /**
     * Reads the music stream's current and maximum volume once; maxVolume stays fixed for this
     * object's life.
     */
    public VideoPlayer(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.currentVolume = audioManager.getStreamVolume(audioManager.STREAM_MUSIC);
        this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Returns the length of the path pointer 0 took, not the straight-line distance: it adds the
     * gaps from (x, y) through each batched historical sample to the current position. Start (0,
     * 0), one historical point (3, 4) and current (3, 10) give 5 + 6 = 11.
     */
    public float getSwipeDistance(float x, float y, MotionEvent event) {
        int n = event.getHistorySize();
        float distance = 0.0f;
        int i;
        float tempX;
        float tempY;

        for (i = 0; i < n; i++) {
            tempX = event.getHistoricalX(0, i);
            tempY = event.getHistoricalY(0, i);
            distance = (float) (Math.sqrt((tempY - y) * (tempY - y) + (tempX - x) * (tempX - x)) + distance);
            x = tempX;
            y = tempY;
        }
        tempX = event.getX(0);
        tempY = event.getY(0);

        distance = (float) (Math.sqrt((tempY - y) * (tempY - y) + (tempX - x) * (tempX - x)) + distance);
        return distance;
    }

    /**
     * value is on a 0–255 scale and becomes the window's 0–1 brightness, so 128 gives 0.50 and
     * shows "50 %". Readings above 90 % display as 100 and below 10 % as 0: 240 (94 %) shows "100
     * %" and 20 (7 %) shows "0 %", while the brightness applied is still the exact fraction.
     */
    public static void adjustBrightness(VideoPlayer videoPlayer, Context context, int value) {
        videoPlayer.activity.progressBar.setVisibility(View.VISIBLE);
        videoPlayer.activity.typeLabel.setVisibility(View.VISIBLE);
        videoPlayer.activity.percentageLabel.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams layoutParams = videoPlayer.window.getAttributes();
        layoutParams.screenBrightness = value / 255.0f;
        if ((videoPlayer.window.getAttributes().screenBrightness <= 1.0f) &&
                (videoPlayer.window.getAttributes().screenBrightness >= 0.0f)) {
            videoPlayer.activity.typeLabel.setText("Brightness");
            if (layoutParams.screenBrightness * 100.0f > 90.0f) {
                videoPlayer.activity.progressBar.setProgress(100);
                videoPlayer.activity.percentageLabel.setText("100 %");
                videoPlayer.activity.typeLabel.setText("Brightness");
            } else if (layoutParams.screenBrightness * 100.0f < 10.0f) {
                videoPlayer.activity.progressBar.setProgress(0);
                videoPlayer.activity.percentageLabel.setText("0 %");
                videoPlayer.activity.typeLabel.setText("Brightness");
            } else {
                videoPlayer.activity.percentageLabel.setText((int) (layoutParams.screenBrightness * 100.0f) + " %");
                videoPlayer.activity.progressBar.setProgress((int) (layoutParams.screenBrightness * 100.0f));
            }
        }
        // Setting the attributes is what changes the screen; it runs whether or not the labels
        // were updated.
        videoPlayer.window.setAttributes(layoutParams);
        videoPlayer.hideControlsLater();
    }

    /**
     * Shows the current frame for 4 seconds, then writes it as a quality-100 JPEG under "Video
     * Status/SnapShots" in external storage. The file is named from the formatted date. The preview
     * appears before the write, so it still shows if the write fails. Every Throwable, including a
     * failed cast to TextureView, is only printed.
     */
    public void takeSnapshot() {
        final String snapshotPath;
        Date currentTime = new Date();
        CharSequence name = DateFormat.format("yyyy-MM-dd_hh:mm:ss", currentTime);
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File dir = new File(root + "/Video Status/SnapShots");
            dir.mkdirs();
            snapshotPath = root + "/Video Status/SnapShots/" + name + ".jpg";
            TextureView textureView = (TextureView) this.playerView.getVideoSurfaceView();
            Bitmap bitmap = textureView.getBitmap();
            this.activity.screenCaptureIcon.setVisibility(View.VISIBLE);
            this.activity.screenCaptureIcon.setImageBitmap(bitmap);
            // The no-argument Handler uses the calling thread's Looper, so this must run on a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            activity.screenCaptureIcon.setVisibility(View.GONE);
                        }
                    }
                    , 4000);
            File imageFile = new File(snapshotPath);
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * delta is a fraction of full volume. With maxVolume 15 and current 6 the ratio is 0.4; delta
     * 0.1 gives 0.5, shows "50%" and sets index 7 because 7.5 is truncated. A delta that would
     * leave 0..1 returns before the overlay appears; one within ±0.05 shows the overlay but keeps
     * the volume.
     */
    public void adjustVolume(float delta) {
        this.currentVolume = audioManager.getStreamVolume(audioManager.STREAM_MUSIC);
        this.volumeRatio = this.currentVolume / (double) this.maxVolume;
        if (!(volumeRatio + delta <= 1 && volumeRatio + delta >= 0)) {
            return;
        }
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.typeLabel.setVisibility(View.VISIBLE);
        this.activity.percentageLabel.setVisibility(View.VISIBLE);
        this.activity.typeLabel.setText("Volume");
        // Small movements are ignored
        if (delta > 0.05 || delta < -0.05) {
            targetVolume = volumeRatio + delta;
            this.activity.progressBar.setProgress((int) (targetVolume * 100));
            this.activity.percentageLabel.setText((int) (targetVolume * 100) + "%");
            // Flag 0 changes the stream without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) ((targetVolume) * this.maxVolume), 0);
        }
    }

    // Vertical swipes seek in smaller steps than horizontal ones
    public void handleSwipe(float startX, float startY, float endX, float endY, float distance, String type) {
        float offset;
        // Only straight swipes seek: type "Y" with unchanged x divides by 300 and goes forward
        // when moving up (endY < startY); type "X" with unchanged y divides by 200 and goes
        // forward when moving right. Any other input returns without seeking. A 300-pixel upward
        // swipe gives offset 1, one minute ahead.
        if (type == "Y" && endX == startX) {
            offset = distance / 300;
            if (endY < startY) {
                seekRelative(offset);
                return;
            }
        } else {
            if (type != "X" || endY != startY) {
                return;
            }
            offset = distance / 200;
            if (endX > startX) {
                seekRelative(offset);
                return;
            }
        }
        seekRelative(-offset);
    }

    /**
     * Changes speed only, keeping pitch at 1, then shows the label on the speed button and hides
     * the speed chooser.
     */
    public void setPlaybackSpeed (float speed, String label) {
        PlaybackParameters playbackParams = new PlaybackParameters(speed, 1F);
        SimpleExoPlayer player = this.player;
        player.verifyApplicationThread();
        player.player.setPlaybackParameters(playbackParams);
        this.activity.speedButton.setText(label);
        this.activity.speedLayout.setVisibility(View.GONE);
    }

    /**
     * time is in seconds and is scaled to milliseconds. When translate is set, time is ignored and
     * the target is 15000 below what getCurrentPosition() returns.
     */
    public void seekTo(long time, boolean translate) {
        if (translate) {
            this.player.seekTo(this.player.getCurrentPosition() - 15000);
        } else {
            // For example 90 becomes 90000 ms.
            this.player.seekTo(time * 1000);
        }
    }

    // One unit of offset moves the position by one minute
    public void seekRelative(float diffY) {
        this.seekOffset += (diffY * 60000);
        // Seeks only when the target is above 0 and below the duration plus 10 ms. At 30000 ms an
        // offset of -0.5 targets 0 and is skipped, though the amount still stays in seekOffset.
        if (this.player != null
                && (this.player.getCurrentPosition() + (int) (diffY * 60000)) > 0
                && ((this.player.getCurrentPosition() + (int) (diffY * 60000)) < (this.player.getDuration() + 10))) {
            this.player.seekTo(this.player.getCurrentPosition() + (int)(diffY * 60000));
        }
    }

    /**
     * Narrows the player's long duration in milliseconds to int.
     */
    public int getDurationMs() {
        return (int)player.getDuration();
    }

    /**
     * Each call posts its own hide and none are cancelled, so after several calls the overlay
     * hides three seconds after the earliest pending one.
     */
    public void hideControlsLater() {
        new Handler().postDelayed(
            new Runnable() {
                @Override
                public void run() {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.typeLabel.setVisibility(View.GONE);
                    activity.percentageLabel.setVisibility(View.GONE);
                }
            }
            , 3000);
    }

    /**
     * With an empty list this is true only when currentIndex is -1.
     */
    public boolean isLastVideo() {
        return currentIndex == videoPaths.size()-1;
    }

    /**
     * The null check makes repeat calls return early. The view is detached before the player is
     * released, so it no longer references a released player.
     */
    public void release() {
        if (player == null) {
            return;
        }
        playerView.setPlayer(null);
        player.release();
        player = null;
    }
}
