// Stand-in for ExoPlayer's MediaItem: holds the media Uri.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    /**
     * The Uri is set through a public field, whereas ExoPlayer's Builder uses setUri(...).
     */
    public static final class Builder {
        /** The media Uri. */
        public Uri uri;

        public Builder() {
        }

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}
