// Stand-in for the video player library (not served): track groups.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {}
