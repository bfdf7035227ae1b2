// Stand-in for Google Mobile Ads' internal client registry (ll2): j.b makes ad loader builders.
package f.d.b.d.h.a;

import android.content.Context;

public class ll2 {
    public static final ll2 j = new ll2();

    public BuilderFactory b = new BuilderFactory();

    public static class BuilderFactory {
        public zl2 a(Context context, String adUnitId, db adapterCreator) {
            return new zl2();
        }
    }
}
