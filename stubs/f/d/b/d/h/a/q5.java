// Stand-in for Google Mobile Ads' internal native ad listener wrapper (q5): holds the app's listener.
package f.d.b.d.h.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class q5 {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public q5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.a = listener;
    }
}
