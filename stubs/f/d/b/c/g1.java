// Stand-in for the holder of ExoPlayer's Player.EventListener default bodies (obfuscated name g1): all no-ops.
package f.d.b.c;

import f.d.b.c.d2.k0;
import f.d.b.c.f2.k_2;

public final class g1 {

    private g1() {
    }

    public static void a(f1.c_2 listener) {
    }

    public static void b(f1.c_2 listener) {
    }

    public static void c(f1.c_2 listener) {
    }

    public static void d(f1.c_2 listener) {
    }

    public static void a(f1.c_2 listener, int value) {
    }

    public static void b(f1.c_2 listener, int value) {
    }

    public static void c(f1.c_2 listener, int value) {
    }

    public static void d(f1.c_2 listener, int value) {
    }

    public static void a(f1.c_2 listener, boolean value) {
    }

    public static void b(f1.c_2 listener, boolean value) {
    }

    public static void c(f1.c_2 listener, boolean value) {
    }

    public static void a(f1.c_2 listener, boolean flag, int value) {
    }

    public static void b(f1.c_2 listener, boolean flag, int value) {
    }

    public static void a(f1.c_2 listener, d1 parameters) {
    }

    public static void a(f1.c_2 listener, l0 error) {
    }

    public static void a(f1.c_2 listener, k0 trackGroups, k_2 trackSelections) {
    }

    public static void a(f1.c_2 listener, s1 timeline, int reason) {
    }

    public static void a(f1.c_2 listener, u0 mediaItem, int reason) {
    }
}
