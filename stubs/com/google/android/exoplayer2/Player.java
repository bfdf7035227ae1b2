// Stand-in for ExoPlayer's Player interface: the playback states and the nested EventListener.
package com.google.android.exoplayer2;

/**
 * Declares no player methods, unlike ExoPlayer's Player interface; the state constants keep
 * ExoPlayer's values.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Player.EventListener, with the callbacks the app and the stand-ins use. Every callback has an empty default body. */
    interface EventListener {
        default void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        @Deprecated
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int playbackState) {
        }
    }
}
