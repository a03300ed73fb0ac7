// Stand-in for the video player library (not served): the playback error.
package f.c.b.b;

public class o0 extends Exception {
    public o0(Throwable cause) { super(cause); }
}
