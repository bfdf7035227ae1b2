// Stand-in for ExoPlayer's PlayerControlView: only its VisibilityListener.
package com.google.android.exoplayer2.ui;

/**
 * Not a view here, unlike ExoPlayer's FrameLayout-based class.
 */
public class PlayerControlView {

    public interface VisibilityListener {
        /** onVisibilityChange, with View.VISIBLE or View.GONE. */
        void onVisibilityChange(int visibility);
    }
}
