package app.ui2;

import android.view.View;

import com.brivaro.shortvideo.internal.VideoPlayActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * Argument 0 shows back, option and share only when the player is not loaded. Any other value
 * hides them.
 */
public class ControlsVisibilityListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayActivity activity;

    public ControlsVisibilityListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int i) {
        if (activity.player.isLoaded) {
            activity.playerView.hideController();
        }
        activity.backButton.setVisibility(i == 0 && !activity.player.isLoaded ? View.VISIBLE : View.GONE);
        activity.optionButton.setVisibility(i == 0 && !activity.player.isLoaded ? View.VISIBLE : View.GONE);
        activity.shareButton.setVisibility(i == 0 && !activity.player.isLoaded ? View.VISIBLE : View.GONE);
        // Open panels close when the argument is nonzero. A closed panel is never opened here.
        if (activity.speedLayout.getVisibility() == View.VISIBLE) {
            activity.speedLayout.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
        if (activity.optionLayout.getVisibility() == View.VISIBLE) {
            activity.optionLayout.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
