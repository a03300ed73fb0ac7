// Stand-in for the ads library (not served): banner sizes only.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize h = new AdSize(320, 50);
    public static final AdSize j = new AdSize(320, 100);

    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
