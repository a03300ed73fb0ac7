// Stand-in for the video player library (not served): the media source.
package f.c.b.b.f2;

import f.c.b.b.u1;

public abstract class y {
    public u1 n;
}
