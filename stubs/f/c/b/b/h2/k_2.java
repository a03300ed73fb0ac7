// Stand-in for the video player library (not served): track selections.
package f.c.b.b.h2;

public class k_2 {}
