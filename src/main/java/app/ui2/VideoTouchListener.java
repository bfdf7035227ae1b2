package app.ui2;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Splits the view at half of displayWidth. Vertical swipes on the left change brightness, vertical
 * swipes on the right change volume, and mostly horizontal moves go to handleSwipe. Every event
 * still reaches gestureDetector.
 */
public class VideoTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;
    public final VideoPlayer player;

    public VideoTouchListener(VideoPlayer player, GestureDetector gestureDetector) {
        this.player = player;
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
                player.touchStartX = event.getX();
                player.touchStartY = event.getY();

                // Left half of the view controls brightness, right half controls volume
                if (event.getX() < player.displayWidth / 2) {
                    player.isBrightnessSide = true;
                    player.isVolumeSide = false;
                } else if (event.getX() > player.displayWidth / 2) {
                    player.isBrightnessSide = false;
                    player.isVolumeSide = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Current touch coordinates
                float currentX = event.getX();
                float currentY = event.getY();

                player.swipeDistance = player.getSwipeDistance(currentX, currentY, event);

                // Both values hold the rounded-up offset from the touch start: a start at 100 and
                // a current 130.4 give 31.
                player.diffX = (long) Math.ceil(event.getX() - player.touchStartX);
                player.diffY = (long) Math.ceil(event.getY() - player.touchStartY);
                // Mostly vertical movement
                if (Math.abs(player.diffY) > Math.abs(player.diffX)) {
                    // Vertical wins only when its offset is strictly larger, so a tie goes to the
                    // horizontal branch.
                    if (player.isBrightnessSide) {
                        int level;
                        if (player.touchStartY < currentY) {
                            // Each event moves the shared static value by 20, kept within 0..255,
                            // and brightness is applied only strictly between 0 and 255. From 250,
                            // an upward step stores 255 and applies nothing.
                            VideoPlayer.brightness = Math.max(VideoPlayer.brightness - 20, 0);
                            level = VideoPlayer.brightness;
                            if (level > 0 && level < 255) {
                                // Method to adjust screen brightness
                                VideoPlayer.adjustBrightness(player, player.context, level);
                            }
                        } else if (player.touchStartY > currentY) {
                            VideoPlayer.brightness = Math.min(VideoPlayer.brightness + 20, 255);
                            level = VideoPlayer.brightness;
                            if (level < 255 && level > 0) {
                                // Method to adjust screen brightness
                                VideoPlayer.adjustBrightness(player, player.context, level);
                            }
                        }
                    } else if (player.isVolumeSide) {
                        // Volume needs at least one historical sample, and direction compares
                        // against the first one. Up divides by 100 and down by 150, so an
                        // accumulator of 300 gives +3.0 or -2.0.
                        if (event.getHistorySize() > 0) {
                            event.getHistoricalX(0, 0);
                            if (currentY < (event.getHistoricalY(0, 0))) {
                                player.adjustVolume(player.swipeDistance / 100.0F);
                            } else {
                                player.adjustVolume(-(player.swipeDistance / 150.0F));
                            }
                            player.hideControlsLater();
                        }
                    }
                } else {
                    // Gets the first historical point, the current point, the accumulator and the
                    // axis "X". It is skipped when there is no history.
                    if (event.getHistorySize() > 0) {
                        player.handleSwipe(event.getHistoricalX(0, 0), event.getHistoricalY(0, 0), currentX, currentY, player.swipeDistance, "X");
                    }
                }
                break;
        }

        // Pass the event to the gesture detector for handling.
        return gestureDetector.onTouchEvent(event);
    }
}
