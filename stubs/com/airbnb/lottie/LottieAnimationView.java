// Stand-in for Lottie's LottieAnimationView: an ImageView with a playing flag.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public boolean animating;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        // This only sets the flag; no frames are drawn, unlike Lottie.
        animating = true;
    }

    public void cancelAnimation() {
        animating = false;
    }
}
