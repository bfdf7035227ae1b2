/*
 * Stores the full-screen switch in preferences under FullScreen and commits it. It then sets the
 * player view's resize mode to 4 when the switch is checked and to 0 when it is not.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.brivaro.shortvideo.internal.VideoPlayActivity;

public class FullScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoPlayActivity activity;

    public FullScreenToggleListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.preferencesEditor.putBoolean("FullScreen", isChecked);
        activity.preferencesEditor.commit();
        activity.player.playerView.setResizeMode(isChecked ? 4 : 0);
    }
}
