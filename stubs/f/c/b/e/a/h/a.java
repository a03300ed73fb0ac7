// Stand-in for Play Core's OnFailureListener.
package f.c.b.e.a.h;

public interface a {
    void c(Exception e);
}
