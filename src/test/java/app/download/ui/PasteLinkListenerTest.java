/*
 * Checks HomeActivity's paste button. With a two-item clip, only the first item's text goes into
 * the link field. A later clip with empty text, or with a URI instead of text, leaves the field
 * unchanged.
 */
package app.download.ui;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.widget.TextView;
import com.calrolix.videopinterestdownloader.R;
import com.calrolix.videopinterestdownloader.ui.HomeActivity;
import com.calrolix.videopinterestdownloader.ui.SharedFile;
import host.MediaStoreProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PasteLinkListenerTest {
    @Test
    public void pasteTakesFirstClipItemAndEmptyOrNonTextClipChangesNothing() {
        // Cleared so a link left by another test does not start a download when HomeActivity
        // opens.
        SharedFile.sharedUrl = "";
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ClipboardManager cm = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        TextView url = home.findViewById(R.id.etx_url);
        ClipData clip = ClipData.newPlainText("", "https://pin.it/first");
        // The second item proves the listener reads item 0 only.
        clip.addItem(new ClipData.Item("https://pin.it/second"));
        cm.setPrimaryClip(clip);
        home.findViewById(R.id.btn_paste).performClick();
        assertEquals("https://pin.it/first", url.getText().toString());
        // Empty text must not overwrite the field with an empty string.
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
        home.findViewById(R.id.btn_paste).performClick();
        assertEquals("https://pin.it/first", url.getText().toString());
        // A raw URI clip carries no text, which covers the non-text branch.
        cm.setPrimaryClip(ClipData.newRawUri("", Uri.parse("content://media/external/file/1")));
        home.findViewById(R.id.btn_paste).performClick();
        assertEquals("https://pin.it/first", url.getText().toString());
    }
}
