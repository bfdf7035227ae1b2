/*
 * Declares two boolean callbacks, one for the last-video flag and one for loading.
 */
package app.ui2;

public interface PlaybackStateListener {
    void setLastVideo(boolean isLastVideo);
    void onLoadingChanged(boolean isLoading);
}
