// Stand-in for the video player library (not served): playback info.
package f.c.b.b;

public class f1 {
    public int d = 1;
    public f1 g(int state) { f1 f = new f1(); f.d = state; return f; }
}
