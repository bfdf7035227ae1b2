// Stand-in for AndroidX Core's ResourcesCompat (obfuscated c.a.b.b.a): a(context, id) is getFont.
package c.a.b.b;

import android.content.Context;
import android.graphics.Typeface;

public class a {
    public static Typeface a(Context context, int id) {
        return context.getResources().getFont(id);
    }
}
