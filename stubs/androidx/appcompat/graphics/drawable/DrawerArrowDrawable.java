// Stand-in for AndroidX AppCompat's DrawerArrowDrawable: holds the arrow's
// progress between the menu icon (0) and the arrow (1); draws nothing.
package androidx.appcompat.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * Draws nothing in this stub, unlike AndroidX, which paints bars that morph into an arrow with
     * progress.
     */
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
