// Stand-in for ExoPlayer's Util (obfuscated name b0): only the SDK level constant.
package f.d.b.c.i2;

import android.os.Build;

public final class b0 {
    /** Util.SDK_INT. */
    public static final int a_4 = Build.VERSION.SDK_INT;

    private b0() {
    }
}
