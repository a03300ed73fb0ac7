// Stand-in for the video player library (not served): the media source list.
package f.c.b.b;

import f.c.b.b.f2.y;

public class d1 {
    public static class c_2 {
        public final y a;
        public final Object b = new Object();
        public c_2(y a, boolean lazy) { this.a = a; }
    }
}
