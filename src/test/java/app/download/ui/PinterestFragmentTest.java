/*
 * Drives HomeActivity's download flow end to end against host.PinSiteServer, an HTTPS server on a
 * free port that serves pins from a temporary folder. Each test writes media with put, opens
 * HomeActivity, types a link and taps download. It then polls with await, running the main looper,
 * until the expected MediaStore rows, the success toast and the DownloadActivity start appear.
 * rows and assertFiles read back only finished rows under the app folder, in insert order, and
 * compare their bytes.
 */
package app.download.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import app.util.RequestSingleton;
import com.calrolix.videopinterestdownloader.R;
import com.calrolix.videopinterestdownloader.ui.DownloadActivity;
import com.calrolix.videopinterestdownloader.ui.HomeActivity;
import com.calrolix.videopinterestdownloader.ui.SharedFile;
import com.calrolix.videopinterestdownloader.ui.SplashActivity;
import com.sun.net.httpserver.HttpsServer;
import host.MediaStoreProvider;
import host.PinSiteServer;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinterestFragmentTest {
    static final Uri FILES = Uri.parse("content://media/external_primary/file");
    @Rule
    public TemporaryFolder pins = new TemporaryFolder();
    Application app;
    HttpsServer site;
    HomeActivity home;
    int port;
    String www;

    @Before
    public void setUp() throws Exception {
        // Resetting the singleton lets badLinksAreRejectedWithoutFetch prove that no request queue
        // was ever created.
        RequestSingleton.instance = null;
        SharedFile.sharedUrl = "";
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app = RuntimeEnvironment.getApplication();
        // Port 0 picks a free port, and every test link carries it after the host name.
        site = PinSiteServer.start(pins.getRoot(), 0);
        port = site.getAddress().getPort();
        www = "https://www.pinterest.com:" + port + "/";
    }

    @After
    public void tearDown() {
        site.stop(0);
    }

    /**
     * Fills size bytes from a Random seeded with size, so content is reproducible. For example,
     * put("v/a.mp4", 20000) always gives the same 20000 bytes, which are returned for comparison
     * with the downloaded copy.
     */
    byte[] put(String path, int size) throws Exception {
        byte[] b = new byte[size];
        new Random(size).nextBytes(b);
        File f = new File(pins.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), b);
        return b;
    }

    void open() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    void submit(String link) {
        ((TextView) home.findViewById(R.id.etx_url)).setText(link);
        home.findViewById(R.id.btn_download).performClick();
    }

    static void await(BooleanSupplier done) throws Exception {
        // Polls every 5 ms for up to 15 s, idling the main looper each pass so callbacks posted
        // from network threads run; it fails with "timed out" after that.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    Cursor rows() {
        // Keeps only rows under the app folder with is_pending 0, ordered by _id (that is, insert
        // order), so a file still being written is not counted.
        return app.getContentResolver().query(FILES, new String[]{"_id", "_display_name"}, "relative_path like ? and is_pending=0",
                new String[]{"Download/Video Downloader for Pinterest/Files/%"}, "_id");
    }

    // waits for n finished files and the success: toast and DownloadActivity
    void downloaded(int n) throws Exception {
        await(() -> {
            try (Cursor c = rows()) {
                // Waiting on both the row count and a started activity keeps the assertions from
                // running before the success path has finished.
                return c.getCount() == n && shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        assertEquals("File Downloaded Successfully", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the intent, so a later downloaded call sees only the
        // next download's start.
        assertEquals(DownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // expects the files in order: extension, bytes, extension, bytes...
    void assertFiles(Object... e) throws Exception {
        try (Cursor c = rows()) {
            // e holds pairs, so half its length is the expected row count; four arguments mean two
            // files.
            assertEquals(e.length / 2, c.getCount());
            for (int i = 0; c.moveToNext(); i += 2) {
                assertTrue(c.getString(1), c.getString(1).endsWith((String) e[i]));
                try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(FILES, c.getLong(0)))) {
                    assertArrayEquals((byte[]) e[i + 1], in.readAllBytes());
                }
            }
        }
    }

    String toast(int count) throws Exception {
        await(() -> ShadowToast.shownToastCount() == count);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void videoPinIsDownloadedWithProgress() throws Exception {
        byte[] v = put("v/a.mp4", 20000);
        open();
        submit(www + "pin/v/");
        downloaded(1);
        assertFiles(".mp4", v);
        // The progress text and bar must both reach 100 once the download completes.
        assertEquals("Downloading 100 %", ((TextView) home.findViewById(R.id.text_view_progress_activity_video)).getText().toString());
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.progress_bar_activity_video)).getProgress());
    }

    @Test
    public void storyPinDownloadsEveryPageAndHttpBecomesHttps() throws Exception {
        byte[] a = put("s/1.mp4", 6000), b = put("s/2.jpg", 7000);
        open();
        // A plain http link on the bare host still downloads from a TLS-only server, so the app
        // must switch the scheme to https.
        submit("http://pinterest.com:" + port + "/pin/s/");
        downloaded(2);
        assertFiles(".mp4", a, ".jpg", b);
    }

    @Test
    public void imagePinAndEmbedPinDownloadTheirMedia() throws Exception {
        byte[] img = put("i/p.png", 3000), clip = put("c/c.mp4", 4000);
        // Pin e has no media of its own; its embed.url names the clip under c, which becomes the
        // second file.
        new File(pins.getRoot(), "e").mkdir();
        Files.writeString(new File(pins.getRoot(), "e/embed.url").toPath(), www + "media/c/c.mp4");
        open();
        submit("https://pin.it:" + port + "/pin/i/");
        downloaded(1);
        submit(www + "pin/e/");
        downloaded(2);
        assertFiles(".png", img, ".mp4", clip);
    }

    @Test
    public void failedDownloadAfterASuccessShowsNoSuccess() throws Exception {
        put("v/a.mp4", 3000);
        new File(pins.getRoot(), "e").mkdir();
        // Nothing listens on port 1, so the embed's media fetch cannot connect even though the pin
        // page loads.
        Files.writeString(new File(pins.getRoot(), "e/embed.url").toPath(), "https://www.pinterest.com:1/media/c/c.mp4");
        open();
        submit(www + "pin/v/");
        downloaded(1);
        int shown = ShadowToast.shownToastCount();
        submit(www + "pin/e/");
        await(() -> home.findViewById(R.id.progress_main_relative).getVisibility() == View.GONE);
        // With the toast count unchanged and no activity started, the earlier success is not
        // reported again for the failed download.
        assertEquals(shown, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void badLinksAreRejectedWithoutFetch() throws Exception {
        open();
        submit("");
        assertEquals("Please enter video link from Pinterest", toast(1));
        // Empty text, a link without a scheme and a look-alike host each get their own toast;
        // toast(n) waits until the nth toast is shown.
        submit("pin.it/ab");
        assertEquals("Invalid Link", toast(2));
        submit("https://pinterest.com.example.org/pin/1/");
        assertEquals("Please enter url link from Pinterest", toast(3));
        // No queue was created, so none of the three links reached the network.
        assertNull(RequestSingleton.instance);
    }

    @Test
    public void unknownPinShowsLinkNotFound() throws Exception {
        open();
        submit(www + "pin/none/");
        assertEquals("Link Not Found !", toast(1));
        assertEquals(View.GONE, home.findViewById(R.id.progress_main_relative).getVisibility());
    }

    @Test
    public void pageWithoutPinDataShowsSomethingWentWrong() throws Exception {
        // An existing but empty pin folder gives a page without pin data.
        new File(pins.getRoot(), "empty").mkdir();
        open();
        submit(www + "pin/empty/");
        assertEquals("Some Thing Went Wrong", toast(1));
        try (Cursor c = rows()) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void linkSharedIntoTheAppIsDownloadedWhenHomeOpens() throws Exception {
        byte[] v = put("v/a.mp4", 5000);
        // The splash takes the shared ACTION_SEND text, and HomeActivity then downloads it on
        // opening without a submit.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, www + "pin/v/")).setup();
        open();
        downloaded(1);
        assertFiles(".mp4", v);
    }
}
