package app.ui2;

import com.google.android.exoplayer2.Player;

public class PlayerEventListener implements Player.EventListener {
    public final VideoPlayer player;

    public PlayerEventListener(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Moves to the next video only when playback has ended.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            player.nextVideo();
        }
    }
}
