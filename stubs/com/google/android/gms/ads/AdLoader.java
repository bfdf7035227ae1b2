// Stand-in for Google Mobile Ads' AdLoader: loads nothing, every request fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import f.d.b.d.h.a.db;
import f.d.b.d.h.a.hk2;
import f.d.b.d.h.a.ll2;
import f.d.b.d.h.a.q5;
import f.d.b.d.h.a.zl2;

public class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    public AdLoader(Context context, zl2 builder) {
        this.adListener = builder.adListener == null ? null : builder.adListener.a;
    }

    public void loadAd(AdRequest request) {
        a(request, 1);
    }

    /** Requests up to maxAds native ads; none arrive, the listener hears "no fill". */
    public void a(AdRequest request, int maxAds) {
        loading = true;
        NoFill.report(adListener, () -> loading = false);
    }

    /** isLoading(). */
    public boolean a() {
        return loading;
    }

    public static class Builder {
        private final Context context;
        private final zl2 builder;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.builder = ll2.j.b.a(context, adUnitId, new db());
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            try {
                builder.a(new q5(listener));
            } catch (RemoteException e) {
                f.d.b.d.e.q.e_2.c("Failed to add google native ad listener", e);
            }
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            try {
                builder.a(new hk2(listener));
            } catch (RemoteException e) {
                f.d.b.d.e.q.e_2.c("Failed to set AdListener.", e);
            }
            return this;
        }

        public AdLoader build() {
            try {
                return new AdLoader(context, builder.N0());
            } catch (RemoteException e) {
                f.d.b.d.e.q.e_2.b("Failed to build AdLoader.", e);
                return null;
            }
        }
    }
}
