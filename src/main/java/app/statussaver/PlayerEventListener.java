package app.statussaver;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brivaro.shortvideo.R;

import f.d.b.c.d1;
import f.d.b.c.d2.k0;
import f.d.b.c.f1;
import f.d.b.c.f2.k_2;
import f.d.b.c.g1;
import f.d.b.c.l0;
import f.d.b.c.s1;
import f.d.b.c.u0;

/**
 * Only d(int) has its own behaviour. Every other callback forwards its arguments unchanged to the
 * matching g1 method.
 */
public class PlayerEventListener implements f1.c_2{
    public final VideoPlayerFragment fragment;

    public PlayerEventListener(VideoPlayerFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void d(int playbackState) {
        // State 4 passes the current position to the fragment's IndexListener and stops the
        // spinner. State 3 starts it. Other states leave the animation as it is.
        if(playbackState==4){
            fragment.listener.onIndexSelected(fragment.position);
            fragment.progressView.clearAnimation();
        }
        if(playbackState==3){
            // The animation is loaded again on each state-3 change, and startAnimation replaces
            // any animation already running on progressView.
            Animation am=AnimationUtils.loadAnimation(fragment.context, R.anim.rotate_clockwise);
            fragment.progressView.startAnimation(am);
        }
    }

    @Override
    public void a(int value) {
        g1.b(this, value);
    }

    @Override
    public void a(d1 info) {
        g1.a(this, info);
    }

    @Override
    public void a(k0 groups, k_2 selections) {
        g1.a(this, groups, selections);
    }

    @Override
    public void a(l0 error) {
        g1.a(this, error);
    }

    @Override
    public void a(s1 data, int value) {
        g1.a(this, data, value);
    }

    @Override
    public void a(u0 mediaItem, int value) {
        g1.a(this, mediaItem, value);
    }

    @Override
    public void a(boolean flag) {
        g1.a(this, flag);
    }

    @Override
    @Deprecated
    public void a(boolean flag, int value) {
        g1.b(this, flag, value);
    }

    @Override
    public void b(int value) {
        g1.c(this, value);
    }

    @Override
    public void b(boolean flag) {
        g1.c(this, flag);
    }

    @Override
    public void b(boolean flag, int value) {
        g1.a(this, flag, value);
    }

    @Override
    public void c(int value) {
        g1.d(this, value);
    }

    @Override
    public void c(boolean flag) {
        g1.b(this, flag);
    }

    @Override
    @Deprecated
    public void j() {
        g1.c(this);
    }

    @Override
    @Deprecated
    public void k() {
        g1.d(this);
    }

    @Override
    @Deprecated
    public void l() {
        g1.b(this);
    }

    @Override
    public void m() {
        g1.a(this);
    }
}
