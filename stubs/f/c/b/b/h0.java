// Stand-in for the video player library (not served): time constants.
package f.c.b.b;

public final class h0 {
    public static long a(long t) { return t; }
}
