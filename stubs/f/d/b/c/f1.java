// Stand-in for ExoPlayer's Player interface (obfuscated name f1): only the nested EventListener.
package f.d.b.c;

import f.d.b.c.d2.k0;
import f.d.b.c.f2.k_2;

public interface f1 {

    /** Player.EventListener. Every callback has an empty default body. */
    interface c_2 {
        /** onRepeatModeChanged-style int callback. */
        default void a(int value) {
        }

        /** onPlaybackParametersChanged. */
        default void a(d1 parameters) {
        }

        /** onTracksChanged. */
        default void a(k0 trackGroups, k_2 trackSelections) {
        }

        /** onPlayerError. */
        default void a(l0 error) {
        }

        /** onTimelineChanged. */
        default void a(s1 timeline, int reason) {
        }

        /** onMediaItemTransition. */
        default void a(u0 mediaItem, int reason) {
        }

        /** onIsLoadingChanged. */
        default void a(boolean isLoading) {
        }

        /** onPlayerStateChanged(playWhenReady, playbackState). */
        @Deprecated
        default void a(boolean playWhenReady, int playbackState) {
        }

        default void b(int value) {
        }

        default void b(boolean value) {
        }

        /** onPlayWhenReadyChanged(playWhenReady, reason). */
        default void b(boolean playWhenReady, int reason) {
        }

        default void c(int value) {
        }

        /** onIsPlayingChanged. */
        default void c(boolean isPlaying) {
        }

        /** onPlaybackStateChanged. */
        default void d(int playbackState) {
        }

        @Deprecated
        default void j() {
        }

        @Deprecated
        default void k() {
        }

        @Deprecated
        default void l() {
        }

        default void m() {
        }
    }
}
