package com.calrolix.videopinterestdownloader.ui;

/**
 * A link shared into the app; empty until one is shared.
 */
public class SharedFile {
    public static String sharedUrl = "";
}
