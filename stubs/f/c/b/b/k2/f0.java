// Stand-in for the video player library (not served): utilities.
package f.c.b.b.k2;

import android.os.Build;
import java.util.Objects;

public final class f0 {
    public static final int a_4 = Build.VERSION.SDK_INT;
    public static boolean a(Object a, Object b) { return Objects.equals(a, b); }
}
