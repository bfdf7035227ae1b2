// Stand-in for ExoPlayer's MediaItem (obfuscated name u0): holds the media Uri.
package f.d.b.c;

import android.net.Uri;

public final class u0 {
    public final Uri uri;

    private u0(Uri uri) {
        this.uri = uri;
    }

    /** MediaItem.Builder. */
    public static final class b {
        /** The media Uri. */
        public Uri b;

        public b() {
        }

        public u0 a() {
            return new u0(b);
        }
    }
}
