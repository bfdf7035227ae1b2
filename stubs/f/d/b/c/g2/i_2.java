// Stand-in for ExoPlayer's PlayerControlView (obfuscated name i_2): only its VisibilityListener.
package f.d.b.c.g2;

public class i_2 {

    /** PlayerControlView.VisibilityListener. */
    public interface d_2 {
        /** onVisibilityChange, with View.VISIBLE or View.GONE. */
        void e(int visibility);
    }
}
