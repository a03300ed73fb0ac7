/*
 * Dialog button listener that cancels the dialog, whichever button was pressed. cancel() is used
 * rather than dismiss(), so any OnCancelListener set on that dialog runs as well.
 */
package app.listeners;

import android.content.DialogInterface;

import com.calrolix.videopinterestdownloader.ui.SplashActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(SplashActivity activity){

    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
