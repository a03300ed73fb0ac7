// Stand-in for the video player library (not served): the DRM manager provider.
package f.c.b.b.b2;

import f.c.b.b.x0;

public class r {
    public final Object a = new Object();
    public x0.e_2 b;
    public v c;
    public v a(x0.e_2 e) { return v.a_4; }
}
