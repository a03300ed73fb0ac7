// Stand-in for the video player library (not served): the listener defaults.
package f.c.b.b;

import com.google.android.exoplayer2.source.TrackGroupArray;
import f.c.b.b.h2.k_2;
import java.util.List;

public final class i1 {
    public static void a(j1.a l, j1 p, j1.b e) {}
    public static void b(j1.a l, boolean b) {}
    public static void c(j1.a l, boolean b) {}
    public static void e(j1.a l, x0 x, int r) {}
    public static void f(j1.a l, boolean p, int s) {}
    public static void g(j1.a l, g1 p) {}
    public static void h(j1.a l, int s) {}
    public static void i(j1.a l, int r) {}
    public static void k(j1.a l, boolean p, int s) {}
    public static void l(j1.a l, int s) {}
    public static void m(j1.a l, int m) {}
    public static void n(j1.a l) {}
    public static void o(j1.a l, boolean b) {}
    public static void p(j1.a l, List m) {}
    public static void q(j1.a l, u1 t, int r) {}
    public static void r(j1.a l, TrackGroupArray g, k_2 k) {}
}
