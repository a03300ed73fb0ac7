/*
 * Media-scan completion callback for downloads; it keeps nothing from the task it is given and
 * does nothing on completion.
 */
package app.download.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(PinterestFragment.DownloadTask downloadTask) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
