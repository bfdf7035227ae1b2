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
        // The ended state passes the current position to the fragment's IndexListener and stops the
        // spinner. The ready state starts it. Other states leave the animation as it is.
        if(playbackState==Player.STATE_ENDED){
            fragment.listener.onIndexSelected(fragment.position);
            fragment.progressView.clearAnimation();
        }
        if(playbackState==Player.STATE_READY){
            // The animation is loaded again on each change to ready, and startAnimation replaces
            // any animation already running on progressView.
            Animation am=AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_clockwise);
            fragment.progressView.startAnimation(am);
        }
    }
}
