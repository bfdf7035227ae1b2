// Stand-in for Google Mobile Ads' internal AdListener wrapper (hk2): holds the app's AdListener.
package f.d.b.d.h.a;

import com.google.android.gms.ads.AdListener;

public class hk2 {
    public final AdListener a;

    public hk2(AdListener listener) {
        this.a = listener;
    }
}
