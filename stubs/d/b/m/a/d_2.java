// Stand-in for AndroidX AppCompat's DrawerArrowDrawable (obfuscated d.b.m.a.d_2): holds the arrow's
// progress between the menu icon (0) and the arrow (1); draws nothing.
package d.b.m.a;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    public float progress;

    /** setProgress. */
    public void a(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
