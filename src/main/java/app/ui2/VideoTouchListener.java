package app.ui2;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Splits the view at half of displayMode. Vertical swipes on the left change brightness, vertical
 * swipes on the right change volume, and mostly horizontal moves go to handleSwipe. Every event
 * still reaches gestureDetector.
 */
public class VideoTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final VideoPlayer activity;

    public VideoTouchListener(VideoPlayer activity, GestureDetector gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A touch exactly at the midpoint sets neither flag, so the previous side stays
            // active.
            case MotionEvent.ACTION_DOWN:
                // Store initial touch coordinates
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();

                // Left half of the view controls brightness, right half controls volume
                if (event.getX() < activity.displayMode / 2) {
                    activity.isSeeking = true;
                    activity.isLocked = false;
                } else if (event.getX() > activity.displayMode / 2) {
                    activity.isSeeking = false;
                    activity.isLocked = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Current touch coordinates
                float swipeDistanceInXDirection = event.getX();
                float swipeDistanceInYDirection = event.getY();

                activity.volumeAccumulator = activity.getSwipeDistance(swipeDistanceInXDirection, swipeDistanceInYDirection, event);

                // Both values hold the rounded-up offset from the touch start: a start at 100 and
                // a current 130.4 give 31.
                activity.lastTapTime = (long) Math.ceil(event.getX() - activity.touchStartX);
                activity.lastUpdateTime = (long) Math.ceil(event.getY() - activity.touchStartY);
                // Mostly vertical movement
                if (Math.abs(activity.lastUpdateTime) > Math.abs(activity.lastTapTime)) {
                    // Vertical wins only when its offset is strictly larger, so a tie goes to the
                    // horizontal branch.
                    if (activity.isSeeking) {
                        int instanceCount1;
                        if (activity.touchStartY < swipeDistanceInYDirection) {
                            // Each event moves the shared static value by 20, kept within 0..255,
                            // and brightness is applied only strictly between 0 and 255. From 250,
                            // an upward step stores 255 and applies nothing.
                            VideoPlayer.instanceCount = Math.max(VideoPlayer.instanceCount - 20, 0);
                            instanceCount1 = VideoPlayer.instanceCount;
                            if (instanceCount1 > 0 && instanceCount1 < 255) {
                                // Method to adjust screen brightness
                                VideoPlayer.adjustBrightness(activity, activity.context, instanceCount1);
                            }
                        } else if (activity.touchStartY > swipeDistanceInYDirection) {
                            VideoPlayer.instanceCount = Math.min(VideoPlayer.instanceCount + 20, 255);
                            instanceCount1 = VideoPlayer.instanceCount;
                            if (instanceCount1 < 255 && instanceCount1 > 0) {
                                // Method to adjust screen brightness
                                VideoPlayer.adjustBrightness(activity, activity.context, instanceCount1);
                            }
                        }
                    } else if (activity.isLocked) {
                        // Volume needs at least one historical sample, and direction compares
                        // against the first one. Up divides by 100 and down by 150, so an
                        // accumulator of 300 gives +3.0 or -2.0.
                        if (event.getHistorySize() > 0) {
                            event.getHistoricalX(0, 0);
                            if (swipeDistanceInYDirection < (event.getHistoricalY(0, 0))) {
                                activity.adjustVolume(activity.volumeAccumulator / 100.0F);
                            } else {
                                activity.adjustVolume(-(activity.volumeAccumulator / 150.0F));
                            }
                            activity.hideControlsLater();
                        }
                    }
                } else {
                    // Gets the first historical point, the current point, the accumulator and the
                    // axis "X". It is skipped when there is no history.
                    if (event.getHistorySize() > 0) {
                        activity.handleSwipe(event.getHistoricalX(0, 0), event.getHistoricalY(0, 0), swipeDistanceInXDirection, swipeDistanceInYDirection, activity.volumeAccumulator, "X");
                    }
                }
                break;
        }

        // Pass the event to the gesture detector for handling.
        return gestureDetector.onTouchEvent(event);
    }
}
