// Stand-in for AndroidX Core's ResourcesCompat: getFont from the app's resources.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {
    public static Typeface getFont(Context context, int id) {
        // Relies on Resources.getFont, which needs API 26, while AndroidX also loads fonts on
        // older APIs.
        return context.getResources().getFont(id);
    }
}
