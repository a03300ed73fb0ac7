/*
 * Success listener that logs the string returned by the result's a() at error level under the tag
 * "newToken". It keeps no reference to the activity.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.calrolix.videopinterestdownloader.ui.HomeActivity;

public class TokenSuccessListener implements OnSuccessListener<f.c.d.q.a> {

    public TokenSuccessListener(HomeActivity activity){

    }

    @Override
    public void onSuccess(f.c.d.q.a instanceIdResult) {
        String newToken = instanceIdResult.a();
        Log.e("newToken", newToken);
    }
}
