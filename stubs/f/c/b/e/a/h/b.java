// Stand-in for Play Core's OnSuccessListener.
package f.c.b.e.a.h;

public interface b {
    void b(Object result);
}
