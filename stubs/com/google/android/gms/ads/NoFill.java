// Part of the Google Mobile Ads stand-in (no counterpart in the SDK): the one outcome every ad
// request has, "no fill", reported later on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    /** Posts the no-fill failure to the listener (if any), after running beforeReport. */
    static void report(AdListener listener, Runnable beforeReport) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (beforeReport != null) {
                beforeReport.run();
            }
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
