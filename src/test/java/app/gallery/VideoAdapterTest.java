/*
 * Exercises the gallery adapter's card, share and delete buttons on a DownloadActivity list with a
 * JPEG at position 0 and an MP4 at position 1. Taps go to the bound view holders, and the intent
 * the app then starts is read from the application's shadow. Deletion is confirmed through the
 * latest AlertDialog and checked on disk, in the list and in MediaStore, using the value e_2.k0
 * gives for each row.
 */
package app.gallery;

import static android.content.Intent.*;
import static app.download.ui.VideosFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.calrolix.videopinterestdownloader.R;
import com.calrolix.videopinterestdownloader.ui.VideoPlayerActivity;
import e.a.a.e_2;
import host.MediaStoreProvider;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VideoAdapterTest {
    Application app = RuntimeEnvironment.getApplication();
    Uri img, vid;
    RecyclerView rv;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        img = put("a.jpg", DIR);
        vid = put("b.mp4", DIR);
        rv = open().findViewById(R.id.recyclerview);
    }

    /**
     * Clicks view id inside the holder at pos and pops the next started intent, which is null if
     * nothing was started.
     */
    Intent tap(int pos, int id) {
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensVideoInPlayerAndImageInViewer() {
        Intent i = tap(1, R.id.card);
        assertEquals(VideoPlayerActivity.class.getName(), i.getComponent().getClassName());
        // The player receives the list position as the pos extra.
        assertEquals(1, i.getIntExtra("pos", -1));
        i = tap(0, R.id.card);
        assertEquals(ACTION_VIEW, i.getAction());
        assertEquals(img, i.getData());
        assertEquals("image/*", i.getType());
    }

    @Test
    public void sharesThroughFileProviderChooser() {
        String[] types = {"image/jpeg", "video/mp4"};
        for (int p = 0; p < 2; p++) {
            Intent c = tap(p, R.id.share);
            assertEquals(ACTION_CHOOSER, c.getAction());
            Intent s = c.getParcelableExtra(EXTRA_INTENT);
            assertEquals(ACTION_SEND, s.getAction());
            assertEquals(types[p], s.getType());
            Uri u = s.getParcelableExtra(EXTRA_STREAM);
            assertEquals("content://com.calrolix.videopinterestdownloader.provider", u.toString().replaceFirst("(//[^/]*)/.*", "$1"));
        }
    }

    void confirmDelete() {
        tap(1, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the deletion work posted after the confirmation runs before any assertions.
        idleMainLooper();
    }

    @Test
    public void deleteRemovesFileListRowAndMediaStoreRow() {
        String path = e_2.k0(app, vid);
        confirmDelete();
        assertFalse(new File(path).exists());
        // The list drops the row at once, before MediaStore is updated.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // Robolectric's scanner doesn't call back: call the listener the adapter hands it
        new DeleteOnScanListener((VideoAdapter) rv.getAdapter()).onScanCompleted(path, vid);
        // The MediaStore row goes only once the scan callback reaches DeleteOnScanListener, and
        // the image row is untouched.
        assertNull(e_2.k0(app, vid));
        assertNotNull(e_2.k0(app, img));
    }

    @Test
    public void deleteOfMissingFileShowsNotFoundAndKeepsRow() {
        // Deleting the file first sends the delete down the not-found branch: a toast is shown and
        // both rows are kept.
        new File(e_2.k0(app, vid)).delete();
        confirmDelete();
        assertEquals(app.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertNotNull(e_2.k0(app, vid));
    }
}
