// Stand-in for Google Mobile Ads' core (bo2, behind MobileAds.initialize): initialises nothing and
// reports completion on the main looper.
package f.d.b.d.h.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.d.b.d.a.z.b;
import f.d.b.d.a.z.c_2;

public class bo2 {
    private static final bo2 INSTANCE = new bo2();

    public static bo2 c() {
        return INSTANCE;
    }

    public void a(Context context, String applicationCode, c_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(new b()));
        }
    }
}
