// Stand-in for the video player library (not served): the player listener.
package f.c.b.b;

import com.google.android.exoplayer2.source.TrackGroupArray;
import f.c.b.b.h2.k_2;
import java.util.List;

public interface j1 {
    interface a {
        void n(o0 e);
        void C(int s);
        void D(boolean p, int s);
        void G(TrackGroupArray g, k_2 k);
        void K(boolean b);
        void L(g1 p);
        void N(j1 p, b e);
        void R(boolean b);
        void U(boolean b);
        void c();
        void d(int r);
        void e(boolean p, int s);
        void f(int s);
        void k(List l);
        void m(int m);
        void q(boolean b);
        void r(x0 x, int r);
        void z(u1 t, int r);
    }

    class b {}
}
