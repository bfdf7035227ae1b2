// Stand-in for Google Mobile Ads' internal client registry: its builder factory makes ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdClientRegistry {
    public static final AdClientRegistry INSTANCE = new AdClientRegistry();

    public BuilderFactory builderFactory = new BuilderFactory();

    public static class BuilderFactory {
        public AdLoaderBuilderDelegate newAdLoaderBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
            return new AdLoaderBuilderDelegate();
        }
    }
}
