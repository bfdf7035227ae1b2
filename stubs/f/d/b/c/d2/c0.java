// Stand-in for ExoPlayer's ProgressiveMediaSource (obfuscated name c0): a media item and the factory that opens it.
package f.d.b.c.d2;

import f.d.b.c.h2.s;
import f.d.b.c.u0;

public final class c0 implements x {
    public final u0 mediaItem;
    public final s dataSourceFactory;

    private c0(u0 mediaItem, s dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** ProgressiveMediaSource.Factory. */
    public static final class b {
        private final s dataSourceFactory;

        public b(s dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public c0 a(u0 mediaItem) {
            return new c0(mediaItem, dataSourceFactory);
        }
    }
}
