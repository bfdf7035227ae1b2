// Stand-in for ExoPlayer's TimeBar interface (obfuscated name s) and its OnScrubListener.
package f.d.b.c.g2;

public interface s {

    /** addListener. */
    void a(a listener);

    /** TimeBar.OnScrubListener. Positions are in milliseconds. */
    interface a {
        /** onScrubStart. */
        void b(s timeBar, long position);

        /** onScrubMove. */
        void a(s timeBar, long position);

        /** onScrubStop. */
        void a(s timeBar, long position, boolean canceled);
    }
}
