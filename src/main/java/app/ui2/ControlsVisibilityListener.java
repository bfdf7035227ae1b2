package app.ui2;

import android.view.View;

import com.brivaro.shortvideo.internal.VideoPlayActivity;
import com.google.android.exoplayer2.ui.PlayerControlView;

/**
 * VISIBLE shows back, option and share only when the player is not locked. Any other value hides
 * them.
 */
public class ControlsVisibilityListener implements PlayerControlView.VisibilityListener {
    public final VideoPlayActivity activity;

    public ControlsVisibilityListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChange(int visibility) {
        if (activity.player.isLocked) {
            activity.playerView.hideController();
        }
        activity.backButton.setVisibility(visibility == View.VISIBLE && !activity.player.isLocked ? View.VISIBLE : View.GONE);
        activity.optionButton.setVisibility(visibility == View.VISIBLE && !activity.player.isLocked ? View.VISIBLE : View.GONE);
        activity.shareButton.setVisibility(visibility == View.VISIBLE && !activity.player.isLocked ? View.VISIBLE : View.GONE);
        // Open panels close when the controls are hidden. A closed panel is never opened here.
        if (activity.speedLayout.getVisibility() == View.VISIBLE) {
            activity.speedLayout.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
        if (activity.optionLayout.getVisibility() == View.VISIBLE) {
            activity.optionLayout.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }
}
