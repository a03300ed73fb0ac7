// Stand-in for Play Core's AppUpdateOptions: the update type makes no difference here.
package f.c.b.e.a.a;

public final class c_2 {
    public static c_2 c(int type) {
        return new c_2();
    }
}
