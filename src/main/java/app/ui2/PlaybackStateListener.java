package app.ui2;

public interface PlaybackStateListener {
    void onPlayingChanged(boolean isPlaying);
    void onLoadingChanged(boolean isLoading);
}
