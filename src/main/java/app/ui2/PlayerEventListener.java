package app.ui2;

import f.d.b.c.d1;
import f.d.b.c.d2.k0;
import f.d.b.c.f1;
import f.d.b.c.g1;
import f.d.b.c.l0;
import f.d.b.c.s1;
import f.d.b.c.u0;

/**
 * Every callback only forwards to g1 with the same arguments, except a(boolean, int), which holds
 * the only behaviour of its own.
 */
public class PlayerEventListener implements f1.c_2 {
    public final VideoPlayer player;

    public PlayerEventListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void a(int i) {
        g1.b(this, i);
    }

    @Override
    public void a(d1 d1Var) {
        g1.a(this, d1Var);
    }

    @Override
    public void a(k0 k0Var, f.d.b.c.f2.k_2 k_2Var) {
        g1.a(this, k0Var, k_2Var);
    }

    @Override
    public void a(l0 l0Var) {
        g1.a(this, l0Var);
    }

    @Override
    public void a(s1 s1Var, int i) {
        g1.a(this, s1Var, i);
    }

    @Override
    public void a(u0 u0Var, int i) {
        g1.a(this, u0Var, i);
    }

    @Override
    public void a(boolean z) {
        g1.a(this, z);
    }

    /**
     * Moves to the next video only when the second argument is 4. Other values are dropped and not
     * forwarded to g1.
     */
    @Override
    public void a(boolean z, int i) {
        if (i == 4) {
            player.nextVideo();
        }
    }

    @Override
    public void b(int i) {
        g1.c(this, i);
    }

    @Override
    public void b(boolean z) {
        g1.c(this, z);
    }

    @Override
    public void b(boolean z, int i) {
        g1.a(this, z, i);
    }

    @Override
    public void c(int i) {
        g1.d(this, i);
    }

    @Override
    public void c(boolean z) {
        g1.b(this, z);
    }

    @Override
    public void d(int i) {
        g1.a(this, i);
    }

    /**
     * Deprecated callbacks still forward, so older dispatch paths reach g1 as well.
     */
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
