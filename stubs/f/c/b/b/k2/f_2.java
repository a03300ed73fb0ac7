// Stand-in for the video player library (not served): assertions.
package f.c.b.b.k2;

public final class f_2 {
    public static void i(boolean b) { if (!b) throw new IllegalStateException(); }
}
