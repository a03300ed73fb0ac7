// Stand-in for the video player library (not served): the playback thread's message queue.
package f.c.b.b;

import java.util.List;

public class r0 {
    public final Queue i;
    r0(p0 p) { i = new Queue(p); }

    public interface Msg { void sendToTarget(); }

    public static class Queue {
        final p0 p;
        Queue(p0 p) { this.p = p; }
        public Msg c(int what, Object o) { return () -> { if (what == 17) p.y = ((a) o).a; }; }
    }

    public static class a {
        final List<d1.c_2> a;
        public a(List<d1.c_2> a, p0.Order o, int window, long pos, Object x) { this.a = a; }
    }
}
