/*
 * Checks that DownloadActivity's list shows only MediaStore rows under the app folder, in insert
 * order, and shows the not-found view when there are none. Its static put and open helpers are
 * reused by VideoAdapterTest and DownloadActivityTest. put inserts a finished row with one byte
 * written, and open builds the activity and idles 100 ms so the list's load can finish.
 */
package app.download.ui;

import static android.view.View.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.calrolix.videopinterestdownloader.R;
import com.calrolix.videopinterestdownloader.ui.DownloadActivity;
import host.MediaStoreProvider;
import java.io.OutputStream;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    public static final String DIR = "Download/Video Downloader for Pinterest/Files/";

    @Before
    public void media() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    // a row as the app's download writes it, with one byte of content
    public static Uri put(String name, String dir) throws Exception {
        ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put("_display_name", name);
        // Any name ending in 4, such as a.mp4, is filed as video and anything else as JPEG; the
        // play icon follows this type.
        v.put("mime_type", name.endsWith("4") ? "video/mp4" : "image/jpeg");
        // Zero marks the row finished, so queries that skip pending rows still include it.
        v.put("is_pending", 0);
        v.put("relative_path", dir);
        Uri u = r.insert(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), v);
        try (OutputStream o = r.openOutputStream(u)) {
            o.write(1);
        }
        return u;
    }

    public static DownloadActivity open() {
        DownloadActivity a = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idleMainLooper(100, MILLISECONDS);
        return a;
    }

    @Test
    public void listsRowsUnderAppFolderOnly() throws Exception {
        Uri a = put("a.mp4", DIR), b = put("b.jpg", DIR);
        // Same kind of row but outside the app folder, which the list must ignore.
        put("c.mp4", "Movies/");
        DownloadActivity d = open();
        RecyclerView rv = d.findViewById(R.id.recyclerview);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(a, VideosFragment.videoList.get(0).uri);
        assertEquals(b, VideosFragment.videoList.get(1).uri);
        View card = rv.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 is the JPEG: it gets a thumbnail and hides the play icon, while row 0, the MP4,
        // shows it.
        assertNotNull(((ImageView) card.findViewById(R.id.thumb)).getDrawable());
        assertEquals(GONE, card.findViewById(R.id.play).getVisibility());
        assertEquals(VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play).getVisibility());
        assertEquals(GONE, d.findViewById(R.id.not_found).getVisibility());
    }

    @Test
    public void emptyFolderShowsNotFound() throws Exception {
        put("c.mp4", "Movies/");
        DownloadActivity d = open();
        assertEquals(0, ((RecyclerView) d.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals(VISIBLE, d.findViewById(R.id.not_found).getVisibility());
    }
}
