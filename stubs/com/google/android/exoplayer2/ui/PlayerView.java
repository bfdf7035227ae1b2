// Stand-in for ExoPlayer's PlayerView: a black TextureView frame as the renderer, XML children as the controller.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Child 0 is the video surface. Every other child is the controller: hiding it makes them GONE
 * and showing it restores the visibility each had. The controller starts shown.
 */
public class PlayerView extends FrameLayout {
    /**
     * Never given to the player by setPlayer, unlike ExoPlayer, which attaches its surface view to
     * the player for video output.
     */
    private final TextureView surfaceView;
    private final Map<View, Integer> hiddenChildren = new HashMap<>();
    private final TimeBar.OnScrubListener scrubListener = new ScrubListener();
    private SimpleExoPlayer player;
    private DefaultTimeBar timeBar;
    private PlayerControlView.VisibilityListener visibilityListener;
    private boolean useController = true;
    private boolean controllerVisible = true;
    /**
     * Only stored and returned; unlike ExoPlayer, no aspect-ratio layout applies it.
     */
    private int resizeMode;
    private boolean tapping;
    private float downX;
    private float downY;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new FrameSurface(context);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The renderer stand-in: its getBitmap() returns a black frame of the view size. */
    public View getVideoSurfaceView() {
        return surfaceView;
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player == player) {
            return;
        }
        this.player = player;
        if (player == null) {
            return;
        }
        if (timeBar == null) {
            timeBar = findTimeBar(this);
            if (timeBar != null) {
                timeBar.addListener(scrubListener);
            }
        }
        // Listeners added here are never removed when the player changes, unlike ExoPlayer; the
        // player == attached checks in PlayerListener keep stale ones quiet.
        player.player.addListener(new PlayerListener(player));
        updateTimeBar();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        if (!useController) {
            hideController();
        }
        this.useController = useController;
    }

    public boolean getUseController() {
        return useController;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        visibilityListener = listener;
    }

    public boolean isControllerVisible() {
        return controllerVisible;
    }

    /** showController: only when the controller is in use and hidden. */
    public void showController() {
        if (!useController || controllerVisible) {
            return;
        }
        for (Map.Entry<View, Integer> entry : hiddenChildren.entrySet()) {
            View child = entry.getKey();
            if (child.getParent() == this && child.getVisibility() == GONE) {
                child.setVisibility(entry.getValue());
            }
        }
        hiddenChildren.clear();
        controllerVisible = true;
        updateTimeBar();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(VISIBLE);
        }
    }

    /** hideController: only when shown. */
    public void hideController() {
        if (!controllerVisible) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != surfaceView && child.getVisibility() != GONE) {
                hiddenChildren.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        controllerVisible = false;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapping = true;
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tapping && moved(event)) {
                    tapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping && !moved(event)) {
                    tapping = false;
                    performClick();
                }
                tapping = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return false;
        }
    }

    /** A click toggles the controller. */
    @Override
    public boolean performClick() {
        super.performClick();
        if (!useController) {
            return false;
        }
        if (controllerVisible) {
            hideController();
        } else {
            showController();
        }
        return true;
    }

    private boolean moved(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop;
    }

    /**
     * Runs only on player state, play/pause, scrub and show events; unlike ExoPlayer, there is no
     * periodic refresh, so the bar's position does not advance during playback.
     */
    private void updateTimeBar() {
        if (timeBar == null || player == null) {
            return;
        }
        long duration = player.getDuration();
        timeBar.setDuration(duration == SimpleExoPlayer.TIME_UNSET ? 0 : duration);
        timeBar.setPosition(player.getCurrentPosition());
    }

    private DefaultTimeBar findTimeBar(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof DefaultTimeBar bar) {
                return bar;
            }
            if (child instanceof ViewGroup childGroup) {
                DefaultTimeBar bar = findTimeBar(childGroup);
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    /** Keeps the time bar in step with the player it was attached for, while that player is shown. */
    private final class PlayerListener implements Player.EventListener {
        private final SimpleExoPlayer attached;

        PlayerListener(SimpleExoPlayer attached) {
            this.attached = attached;
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (player == attached) {
                updateTimeBar();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (player == attached) {
                updateTimeBar();
            }
        }
    }

    /** Seeks the player when the user lets go of the time bar. */
    private final class ScrubListener implements TimeBar.OnScrubListener {
        @Override
        public void onScrubStart(TimeBar bar, long position) {
            updateTimeBar();
        }

        @Override
        public void onScrubMove(TimeBar bar, long position) {
        }

        @Override
        public void onScrubStop(TimeBar bar, long position, boolean canceled) {
            if (!canceled && player != null) {
                player.seekTo(position);
            }
            updateTimeBar();
        }
    }

    private static final class FrameSurface extends TextureView {
        FrameSurface(Context context) {
            super(context);
        }

        /**
         * Always a fresh black ARGB_8888 bitmap at least 1x1, even before layout; Android's
         * TextureView returns null while its surface is unavailable.
         */
        @Override
        public Bitmap getBitmap() {
            Bitmap frame = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            return frame;
        }
    }
}
