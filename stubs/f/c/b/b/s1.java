// Stand-in for the video player library (not served): the player.
package f.c.b.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import f.c.b.b.f2.c0;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class s1 {
    public final Object k = new Object();
    public final p0 d = new p0();
    final Context c;
    final List<j1.a> l = new ArrayList<>();
    boolean ready, play, posted;

    public s1(b b) { c = b.a; }

    public void s() {}

    public void e0() { ready = true; post(); }

    public void g0(boolean p) {
        boolean start = p && !play;
        play = p;
        if (start) post();
    }

    public void q(boolean reset) { ready = false; }

    public void h() { ready = play = false; l.clear(); }

    public void w0(j1.a a) { l.add(a); }

    void post() {
        if (!ready || !play || posted) return;
        posted = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            posted = false;
            if (ready && play) report();
        });
    }

    /**
     * Only opens the first source's URI through the content resolver and reads one byte, then
     * calls U(true) or n(err) on each listener; ExoPlayer instead decodes and renders the media.
     */
    void report() {
        o0 err = null;
        try (InputStream in = c.getContentResolver().openInputStream(((c0) d.y.get(0).a).a.b.a)) {
            in.read();
        } catch (Exception e) {
            err = new o0(e);
            ready = false;
        }
        for (j1.a a : new ArrayList<>(l)) {
            if (err == null) a.U(true); else a.n(err);
        }
    }

    public static class b {
        final Context a;
        public DefaultTrackSelector d;
        public boolean q;
        public b(Context a) { this.a = a; }
    }
}
