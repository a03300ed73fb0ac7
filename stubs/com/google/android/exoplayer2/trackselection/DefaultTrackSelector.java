// Stand-in for the video player library (not served): the track selector.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context c) {}
}
