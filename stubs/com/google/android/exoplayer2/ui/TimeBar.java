// Stand-in for ExoPlayer's TimeBar interface and its OnScrubListener.
package com.google.android.exoplayer2.ui;

public interface TimeBar {

    /**
     * ExoPlayer's TimeBar also has removeListener and position setters.
     */
    void addListener(TimeBar.OnScrubListener listener);

    /** TimeBar.OnScrubListener. Positions are in milliseconds. */
    interface OnScrubListener {
        void onScrubStart(TimeBar timeBar, long position);

        void onScrubMove(TimeBar timeBar, long position);

        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }
}
