// Stand-in for the video player library (not served): the data source factory.
package f.c.b.b.j2;

import android.content.Context;

public class r {
    public r(Context c, String userAgent) {}
}
