// Stand-in for Google's native ad templates TemplateView: an empty frame that keeps the native ad
// and style it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private UnifiedNativeAd nativeAd;
    private NativeTemplateStyle styles;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // The ad is only stored; the real view fills its headline, icon and other fields from it.
        this.nativeAd = nativeAd;
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }
}
