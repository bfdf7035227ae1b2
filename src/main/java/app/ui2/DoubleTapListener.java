package app.ui2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final VideoPlayer player;

    public DoubleTapListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onDoubleTap(@NonNull MotionEvent e) {
        float positionOfDoubleTapX = e.getX();
        // The split is half of screenWidth, so 1080 puts it at 540. Taps left of it rewind
        // and the rest go forward.
        float halfScreenWidth = player.screenWidth / 2;

        SimpleExoPlayer exoPlayer = player.player;
        long currentPosition = exoPlayer.getCurrentPosition();

        // Jumps are 5000 ms and are not clamped here, so a rewind at 3000 ms asks for -2000.
        if (positionOfDoubleTapX < halfScreenWidth) {
            // If double-tapping on the left side of the screen, fast-rewind by 5 seconds
            exoPlayer.seekTo(currentPosition - 5000);
        } else {
            // If double-tapping on the right side of the screen, fast-forward by 5 seconds
            exoPlayer.seekTo(currentPosition + 5000);
        }

        // Returning true consumes the double tap.
        return true;
    }
}
