// Stand-in for the video player library (not served): the DRM session manager.
package f.c.b.b.b2;

public class v {
    public static final v a_4 = new v();
}
