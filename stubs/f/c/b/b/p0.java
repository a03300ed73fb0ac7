// Stand-in for the video player library (not served): the player's internals.
package f.c.b.b;

import java.util.ArrayList;
import java.util.List;

public class p0 {
    public final r0 g = new r0(this);
    public final List<a> j = new ArrayList<>();
    public boolean k;
    public int s, r_2;
    public Order w = new Order();
    public f1 x = new f1();
    List<d1.c_2> y;

    public void b() {}
    public void K0() {}
    public void h(int from, int to) { j.subList(from, to).clear(); }
    public Object d(l1 t, int window, long pos) { return null; }
    public f1 f(f1 info, l1 t, Object period) { return info; }
    public void k(f1 info, boolean b, int i1, int i2, int i3, boolean b2) { x = info; }

    public static class a { public a(Object uid, u1 t) {} }

    public static class Order { public Order d(int index, int count) { return this; } }
}
