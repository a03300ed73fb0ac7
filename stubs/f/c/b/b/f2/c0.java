// Stand-in for the video player library (not served): the progressive media source.
package f.c.b.b.f2;

import f.c.b.b.b2.v;
import f.c.b.b.c2.f_2;
import f.c.b.b.j2.r;
import f.c.b.b.j2.t;
import f.c.b.b.x0;

public class c0 extends y {
    public final x0 a;
    public c0(x0 a, r f, f_2 e, v d, t p, int n) { this.a = a; }
}
