// Stand-in for the video player library (not served): the player view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import f.c.b.b.s1;

public class PlayerView extends FrameLayout {
    public PlayerView(Context c) { super(c); }
    public PlayerView(Context c, AttributeSet a) { super(c, a); }
    public void setPlayer(s1 p) {}
}
