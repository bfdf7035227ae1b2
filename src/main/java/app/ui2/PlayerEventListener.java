package app.ui2;

import com.google.android.exoplayer2.Player;

public class PlayerEventListener implements Player.EventListener {
    public final VideoPlayer player;

    public PlayerEventListener(VideoPlayer player) {
        this.player = player;
    }

    /**
     * Moves to the next video only when the second argument is 4.
     */
    @Override
    public void onPlayerStateChanged(boolean z, int i) {
        if (i == 4) {
            player.nextVideo();
        }
    }
}
