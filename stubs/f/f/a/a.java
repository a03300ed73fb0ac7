// Stand-in for the rating dialog library (not served): counts launches and asks once for a rating.
package f.f.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

public class a {
    public Context e;
    public Drawable f;
    public boolean g;
    public int i;
    public int j;
    public String k;
    public String l;
    public int q, r, s, t;

    public a(Context context, Object listener) {
        this.e = context;
    }

    public void show() {
        SharedPreferences preferences = e.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
        int sessions = preferences.getInt("sessions", 0) + 1;
        preferences.edit().putInt("sessions", sessions).apply();
        if (sessions == j) {
            new AlertDialog.Builder(e).setIcon(f).setTitle(k).setMessage(l).show();
        }
    }
}
