// Stand-in for Google's native ad templates NativeTemplateStyle: a style with no settings.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        /**
         * Builds a style with no settings; the real Builder has with... setters for colours and
         * typefaces.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
