// Stand-in for ExoPlayer's ExoPlaybackException (obfuscated name l0): an error type and its cause.
package f.d.b.c;

public final class l0 extends Exception {
    public static final int TYPE_SOURCE = 0;

    /** The error type; 0 is TYPE_SOURCE. */
    public final int c;

    public l0(int type, Throwable cause) {
        super(cause);
        this.c = type;
    }
}
