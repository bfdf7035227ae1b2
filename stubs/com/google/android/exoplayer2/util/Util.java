// Stand-in for ExoPlayer's Util: only the SDK level constant.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    /** Util.SDK_INT. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
