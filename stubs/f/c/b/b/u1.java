// Stand-in for the video player library (not served): the base timeline.
package f.c.b.b;

public class u1 {}
