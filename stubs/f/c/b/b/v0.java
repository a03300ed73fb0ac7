// Stand-in for the video player library (not served): the illegal seek error.
package f.c.b.b;

public class v0 extends RuntimeException {
    public v0(l1 t, int window, long pos) {}
}
