// Stand-in for ExoPlayer's DefaultTimeBar: a touch-scrubbable position bar (x fraction of width times duration), no drawing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws nothing: there is no onDraw, so unlike ExoPlayer's bar the view stays blank and only touch
 * works.
 */
public class DefaultTimeBar extends View implements TimeBar {
    private final List<TimeBar.OnScrubListener> listeners = new ArrayList<>();
    private long durationMs;
    private long positionMs;
    private boolean scrubbing;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addListener(TimeBar.OnScrubListener listener) {
        listeners.add(listener);
    }

    /** Duration in ms; 0 or less disables scrubbing. */
    public void setDuration(long durationMs) {
        this.durationMs = durationMs;
    }

    public long getDuration() {
        return durationMs;
    }

    /** Position in ms; ignored while the user scrubs. */
    public void setPosition(long positionMs) {
        if (!scrubbing) {
            this.positionMs = positionMs;
        }
    }

    public long getPosition() {
        return positionMs;
    }

    public boolean isScrubbing() {
        return scrubbing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch anywhere inside the view starts a scrub, where ExoPlayer's bar reacts only
        // inside its seek bounds.
        if (!isEnabled() || durationMs <= 0) {
            return false;
        }
        long position = positionAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scrubbing = true;
                positionMs = position;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                for (TimeBar.OnScrubListener listener : new ArrayList<>(listeners)) {
                    listener.onScrubStart(this, position);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrubbing) {
                    return false;
                }
                positionMs = position;
                for (TimeBar.OnScrubListener listener : new ArrayList<>(listeners)) {
                    listener.onScrubMove(this, position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!scrubbing) {
                    return false;
                }
                boolean canceled = event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                if (!canceled) {
                    positionMs = position;
                }
                scrubbing = false;
                for (TimeBar.OnScrubListener listener : new ArrayList<>(listeners)) {
                    listener.onScrubStop(this, positionMs, canceled);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps across the full view width, padding included, where ExoPlayer maps within its inner
     * seek bounds; for example, x 150 of width 300 with a 60000 ms duration gives 30000 ms.
     */
    private long positionAt(float x) {
        int width = getWidth();
        if (width <= 0) {
            return 0;
        }
        float fraction = Math.max(0f, Math.min(1f, x / width));
        return (long) (fraction * durationMs);
    }
}
