// Stand-in for ExoPlayer's Player interface: only the nested EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.PlaybackParameters;

public interface Player {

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
