package app.statussaver;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivaro.shortvideo.R;

import com.google.android.exoplayer2.Player;

public class PlayerEventListener implements Player.EventListener{
    public final VideoPlayerFragment fragment;

    public PlayerEventListener(VideoPlayerFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // State 4 passes the current position to the fragment's IndexListener and stops the
        // spinner. State 3 starts it. Other states leave the animation as it is.
        if(playbackState==4){
            fragment.listener.onIndexSelected(fragment.position);
            fragment.progressView.clearAnimation();
        }
        if(playbackState==3){
            // The animation is loaded again on each state-3 change, and startAnimation replaces
            // any animation already running on progressView.
            Animation am=AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_clockwise);
            fragment.progressView.startAnimation(am);
        }
    }
}
