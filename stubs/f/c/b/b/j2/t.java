// Stand-in for the video player library (not served): the load error policy.
package f.c.b.b.j2;

public class t {}
