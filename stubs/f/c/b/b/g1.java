// Stand-in for the video player library (not served): playback parameters.
package f.c.b.b;

public class g1 {}
