/*
 * Dialog listener kept as a single shared INSTANCE. Its onClick only copies
 * VideoPlayerActivity.defaultPosition into a local variable and has no other effect.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calrolix.videopinterestdownloader.ui.VideoPlayerActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int position = VideoPlayerActivity.defaultPosition;
    }
}
