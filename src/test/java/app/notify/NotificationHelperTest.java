/*
 * Tests NotificationHelper.showNotification, where a date string and an optional image URL decide
 * the notification's time, style and id. An image that downloads gives a big-picture notification
 * with id 101. A missing, malformed or absent URL gives an inbox notification with id 100, and an
 * empty message posts nothing. It also checks parseDateToMillis on a date in another format and
 * isAppInBackground against process importance.
 */
package app.notify;

import static android.app.Notification.EXTRA_TEMPLATE;
import static app.notify.NotificationHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import com.sun.net.httpserver.HttpsServer;
import host.PinSiteServer;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    Application a = RuntimeEnvironment.getApplication();
    NotificationHelper h = new NotificationHelper(a);
    ShadowNotificationManager m = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE));
    String d = "2021-03-04 05:06:07";
    /**
     * GregorianCalendar months are zero-based, so 2 is March; this is d in the default time zone,
     * which each notification's when must equal.
     */
    long t = new GregorianCalendar(2021, 2, 4, 5, 6, 7).getTimeInMillis();

    void check(int id, Class<?> style) {
        Notification n = m.getNotification(id);
        assertEquals(t, n.when);
        assertEquals(style.getName(), n.extras.getString(EXTRA_TEMPLATE));
    }

    @Test
    public void imageUrlPostsBigPictureElse100() throws Exception {
        File f = Files.createTempDirectory("pins").toFile(), p = new File(f, "p");
        p.mkdir();
        try (OutputStream o = new FileOutputStream(new File(p, "i.png"))) {
            // A real 4 by 4 PNG under p gives the server an image to serve at media/p/i.png.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        HttpsServer s = PinSiteServer.start(f, 0);
        try {
            String u = "https://www.pinterest.com:" + s.getAddress().getPort() + "/media/p/";
            h.showNotification("T", "M", d, new Intent(), u + "i.png");
            check(101, Notification.BigPictureStyle.class);
            // none.png is not on the server, so the image fetch fails and the inbox style with id
            // 100 is used.
            h.showNotification("T", "M", d, new Intent(), u + "none.png");
            check(100, Notification.InboxStyle.class);
        } finally {
            s.stop(0);
        }
    }

    @Test
    public void noOrBadUrlPostsInboxEmptyMessageNothing() {
        h.showNotification("T", "", d, new Intent(), null);
        // An empty message posts nothing at all.
        assertEquals(0, m.size());
        h.showNotification("T", "M", d, new Intent(), "not a url");
        check(100, Notification.InboxStyle.class);
        // Clearing id 100 makes the next check see the freshly posted notification rather than the
        // old one.
        a.getSystemService(NotificationManager.class).cancelAll();
        h.showNotification("T", "M", d, new Intent(), null);
        check(100, Notification.InboxStyle.class);
        // A date not in the yyyy-MM-dd HH:mm:ss form yields 0.
        assertEquals(0, parseDateToMillis("04/03/2021"));
    }

    @Test
    public void backgroundUnlessOwnProcessInForeground() {
        ActivityManager.RunningAppProcessInfo i = new ActivityManager.RunningAppProcessInfo();
        i.pkgList = new String[]{a.getPackageName()};
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.topActivity = new ComponentName(a, "X");
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(i));
        shadowOf((ActivityManager) a.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(t));
        // The package and top task stay fixed, so the importance alone decides the two results.
        i.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertFalse(isAppInBackground(a));
        i.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        assertTrue(isAppInBackground(a));
    }
}
