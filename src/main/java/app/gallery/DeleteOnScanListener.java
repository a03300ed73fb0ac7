/*
 * Scan-completion callback that deletes the content entry the media scanner reports for a scanned
 * path, using the adapter's context. A positive delete count is logged, and any exception is
 * printed instead of propagated.
 */
package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class DeleteOnScanListener implements MediaScannerConnection.OnScanCompletedListener{

    public final VideoAdapter adapter;

    public DeleteOnScanListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {

            // Remove the media store entry of the already deleted file
            int count = adapter.context.getContentResolver().delete(uri,null,null);

            if(count > 0){

                Log.d("tag","File deleted");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
