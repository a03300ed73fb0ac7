// Stand-in for the video player library (not served): the extractors factory.
package f.c.b.b.c2;

public class f_2 {}
