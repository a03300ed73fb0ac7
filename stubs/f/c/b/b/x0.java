// Stand-in for the video player library (not served): the media item.
package f.c.b.b;

import android.net.Uri;

public class x0 {
    public final Props b;
    x0(Props b) { this.b = b; }

    public static class Props {
        public final Uri a;
        public e_2 c;
        public Object h;
        Props(Uri a) { this.a = a; }
    }

    public static class c_2 {
        public Uri b;
        public x0 a() { return new x0(new Props(b)); }
    }

    public static class e_2 {}
}
