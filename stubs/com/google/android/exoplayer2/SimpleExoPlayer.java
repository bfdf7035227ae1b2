// Stand-in for ExoPlayer's SimpleExoPlayer: a player state machine and clock, no decoding.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import host.VideoFiles;

import java.io.ByteArrayInputStream;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Call it on the main thread. Preparing opens the source at once to read its duration; the
 * result (READY, or an error and IDLE) is posted to the main looper. While READY with
 * playWhenReady set, the position follows SystemClock.elapsedRealtime() times the speed, and a
 * main-looper task fires at the end.
 */
public class SimpleExoPlayer implements Player {
    /** C.TIME_UNSET. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final int MAX_READ_BYTES = 16 * 1024 * 1024;
    private static final int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

    /** The internal player (ExoPlayerImpl): listeners and playback parameters. */
    public final ExoPlayerImpl player = new ExoPlayerImpl();
    /** Video scaling mode, set directly by callers; the stand-in only stores it. */
    public int videoScalingMode = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endTask = this::onEndReached;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final ArrayDeque<Consumer<Player.EventListener>> events = new ArrayDeque<>();
    private boolean notifying;

    private ProgressiveMediaSource source;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode;
    private float speed = 1f;
    private boolean released;
    private long durationMs = TIME_UNSET;
    private long basePositionMs;
    private long baseRealtimeMs;

    private SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
            // The stand-in needs no context: data source factories carry their own.
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    /** The internal player: addListener and setPlaybackParameters. */
    public final class ExoPlayerImpl {
        private ExoPlayerImpl() {
        }

        public void addListener(Player.EventListener listener) {
            if (!released && listener != null) {
                listeners.add(listener);
            }
        }

        public void setPlaybackParameters(PlaybackParameters parameters) {
            // Only the speed is compared, so a change of pitch alone is dropped and not reported,
            // whereas ExoPlayer reports any change of speed or pitch.
            if (released || parameters.speed == speed) {
                return;
            }
            anchor();
            speed = parameters.speed;
            schedule();
            events.add(l -> l.onPlaybackParametersChanged(parameters));
            flush();
        }
    }

    // --- test-facing state ---

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isPlaying() {
        return !released && playbackState == STATE_READY && playWhenReady;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isReleased() {
        return released;
    }

    public Uri getSourceUri() {
        return source == null ? null : source.mediaItem.uri;
    }

    // --- player API used by the app ---

    /** setRepeatMode: 0 off, 1 one, 2 all. */
    public void setRepeatMode(int repeatMode) {
        if (!released) {
            // The mode is stored silently; ExoPlayer also tells listeners through
            // onRepeatModeChanged.
            this.repeatMode = repeatMode;
        }
    }

    @SuppressWarnings("deprecation")
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        anchor();
        this.playWhenReady = playWhenReady;
        int state = playbackState;
        events.add(l -> l.onPlayerStateChanged(playWhenReady, state));
        events.add(l -> l.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST));
        afterChange(wasPlaying);
    }

    /** seekTo(positionMs), clamped to 0..duration. */
    public void seekTo(long positionMs) {
        if (released) {
            return;
        }
        long target = Math.max(0, positionMs);
        if (durationMs != TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        // The position jumps at once with no BUFFERING state and no onPositionDiscontinuity, both
        // of which ExoPlayer reports for a seek.
        basePositionMs = target;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState == STATE_ENDED && target < durationMs) {
            setState(STATE_READY);
        } else {
            schedule();
        }
    }

    /** getCurrentPosition in ms. */
    public long getCurrentPosition() {
        long position = basePositionMs;
        if (isPlaying()) {
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * speed);
        }
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    /** Duration in ms, or TIME_UNSET before the source is ready. */
    public long getDuration() {
        return durationMs;
    }

    /** verifyApplicationThread: nothing to check in the stand-in. */
    public void verifyApplicationThread() {
    }

    /** Sends a message to renderers of a track type (e.g. the scaling mode): ignored. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    /** setMediaSource: position back to 0; a player that is not idle prepares it at once. */
    public void setMediaSource(ProgressiveMediaSource mediaSource) {
        if (released) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        source = mediaSource;
        durationMs = TIME_UNSET;
        basePositionMs = 0;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        if (playbackState != STATE_IDLE) {
            load();
        }
    }

    public void prepare() {
        if (!released && playbackState == STATE_IDLE && source != null) {
            load();
        }
    }

    /** prepare(mediaSource): set the source and prepare it. */
    public void prepare(MediaSource mediaSource) {
        if (!(mediaSource instanceof ProgressiveMediaSource progressive)) {
            // Only ProgressiveMediaSource is accepted; ExoPlayer prepares any MediaSource.
            throw new IllegalArgumentException("unsupported media source: " + mediaSource);
        }
        setMediaSource(progressive);
        prepare();
    }

    /** release: no more callbacks or notifications. */
    public void release() {
        if (released) {
            return;
        }
        anchor();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        events.clear();
        released = true;
        playbackState = STATE_IDLE;
    }

    // --- internals ---

    private void load() {
        setState(STATE_BUFFERING);
        ProgressiveMediaSource loading = source;
        try {
            // The source is read here on the calling thread, up to 16 MiB, and only its duration
            // is taken, whereas ExoPlayer loads and decodes the media on its playback thread.
            long duration = readDurationMs(loading);
            handler.post(() -> {
                durationMs = duration;
                setState(STATE_READY);
            });
        } catch (IOException e) {
            ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e);
            handler.post(() -> {
                events.add(l -> l.onPlayerError(error));
                flush();
                setState(STATE_IDLE);
            });
        }
    }

    private static long readDurationMs(ProgressiveMediaSource source) throws IOException {
        Uri uri = source.mediaItem.uri;
        byte[] bytes;
        try (InputStream in = source.dataSourceFactory.open(uri)) {
            bytes = in.readNBytes(MAX_READ_BYTES);
        } catch (RuntimeException e) {
            throw new IOException("cannot open " + uri, e);
        }
        long duration = VideoFiles.durationMs(new ByteArrayInputStream(bytes));
        if (duration < 0) {
            throw new IOException("unrecognized media format: " + uri);
        }
        return duration;
    }

    @SuppressWarnings("deprecation")
    private void setState(int state) {
        if (released || state == playbackState) {
            return;
        }
        boolean wasPlaying = isPlaying();
        anchor();
        playbackState = state;
        boolean ready = playWhenReady;
        events.add(l -> l.onPlayerStateChanged(ready, state));
        events.add(l -> l.onPlaybackStateChanged(state));
        afterChange(wasPlaying);
    }

    private void afterChange(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            events.add(l -> l.onIsPlayingChanged(playing));
        }
        schedule();
        flush();
    }

    /** Delivers queued events in order; events raised by listeners run after the current ones. */
    private void flush() {
        if (notifying) {
            return;
        }
        notifying = true;
        try {
            Consumer<Player.EventListener> event;
            while (!released && (event = events.poll()) != null) {
                for (Player.EventListener listener : new ArrayList<>(listeners)) {
                    if (released) {
                        break;
                    }
                    event.accept(listener);
                }
            }
        } finally {
            notifying = false;
            events.clear();
        }
    }

    /** Freezes the current position as the new base of the clock. */
    private void anchor() {
        basePositionMs = getCurrentPosition();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void schedule() {
        handler.removeCallbacks(endTask);
        if (isPlaying() && durationMs != TIME_UNSET) {
            long delay = (long) Math.ceil((durationMs - getCurrentPosition()) / (double) speed);
            handler.postDelayed(endTask, Math.max(0, delay));
        }
    }

    private void onEndReached() {
        if (!isPlaying()) {
            return;
        }
        if (getCurrentPosition() < durationMs) {
            schedule();
        } else if (repeatMode != 0 && durationMs > 0) {
            // The loop back to 0 is silent, whereas ExoPlayer reports the repeat through
            // onPositionDiscontinuity.
            basePositionMs = 0;
            baseRealtimeMs = SystemClock.elapsedRealtime();
            schedule();
        } else {
            setState(STATE_ENDED);
        }
    }
}
