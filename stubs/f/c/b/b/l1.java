// Stand-in for the video player library (not served): the timeline.
package f.c.b.b;

import java.util.List;

public class l1 {
    public final int e;
    public l1(List<p0.a> l, p0.Order o) { e = l.size(); }
    public boolean q() { return e == 0; }
    public int a(int shuffle) { return e == 0 ? -1 : 0; }
}
