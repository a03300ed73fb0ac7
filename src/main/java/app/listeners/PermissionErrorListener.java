package app.listeners;

import android.widget.Toast;

import com.calrolix.videopinterestdownloader.ui.SplashActivity;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import es.dmoral.toasty.Toasty;

/**
 * Shows a short toast through Toasty on any permission request error, with no detail about which
 * error.
 */
public class PermissionErrorListener implements PermissionRequestErrorListener {

    public final SplashActivity activity;

    public PermissionErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        // Uses the application context so the toast does not depend on the activity window.
        Toasty.c(activity.getApplicationContext(),
                "Error occurred! ", Toast.LENGTH_SHORT, true).show();
    }
}
