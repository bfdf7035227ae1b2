// Stand-in for ExoPlayer's ExoPlaybackException: an error type and its cause.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    /** The error type; 0 is TYPE_SOURCE. */
    public final int type;

    /**
     * This is public here; ExoPlayer builds it through factories such as createForSource.
     */
    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }
}
