/*
 * Checks VideoPlayerActivity under Robolectric with a test MediaStore provider. The progress bar
 * hides when an existing file plays, and a URI without a file gives a one-button error dialog. The
 * back view finishes the activity after a pause and resume. Each test fills the static
 * VideosFragment.videoList and opens the player at its last entry, with files added through
 * VideosFragmentTest.put.
 */
package com.calrolix.videopinterestdownloader.ui;

import static android.view.View.*;
import static app.download.ui.VideosFragmentTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.download.ui.VideosFragment;
import app.links.UriHolder;
import com.calrolix.videopinterestdownloader.R;
import host.MediaStoreProvider;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    /**
     * No test adds a file for this URI, so it stands for a video that is gone.
     */
    static final Uri MISSING = Uri.parse("content://media/external_primary/file/9");

    @Before
    public void media() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    // plays the last of uris
    ActivityController<VideoPlayerActivity> play(Uri... uris) {
        // Replaces the shared static list on each call so no entries leak from an earlier test;
        // with no uris, pos would be -1.
        VideosFragment.videoList = new ArrayList<>();
        for (Uri u : uris) {
            UriHolder h = new UriHolder();
            h.uri = u;
            VideosFragment.videoList.add(h);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("pos", uris.length - 1);
        return Robolectric.buildActivity(VideoPlayerActivity.class, i).setup();
    }

    int spinner(VideoPlayerActivity a) {
        return a.findViewById(R.id.progressBar_video_play).getVisibility();
    }

    @Test
    public void spinnerHidesWhenPlaying() throws Exception {
        // MISSING sits at index 0, but only the last entry plays, so no dialog appears.
        VideoPlayerActivity a = play(MISSING, put("v.mp4", DIR)).get();
        assertEquals(GONE, spinner(a));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingFileShowsErrorDialog() {
        VideoPlayerActivity a = play(MISSING).get();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Some thing went to wrong", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(GONE, d.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals(GONE, spinner(a));
    }

    @Test
    public void pauseResumeThenBackFinishes() throws Exception {
        VideoPlayerActivity a = play(put("v.mp4", DIR)).pause().resume().get();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }
}
