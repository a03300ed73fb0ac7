// Stand-in for the Toasty library (not served): its styled toasts are shown as plain text toasts.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public class Toasty {

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor,
                               int textColor, int duration, boolean withIcon, boolean shouldTint) {
        return Toast.makeText(context, message, duration);
    }

    // error
    public static Toast b(Context context, CharSequence message, int duration) {
        return custom(context, message, null, 0, 0, duration, true, true);
    }

    // error, with or without its icon
    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, null, 0, 0, duration, withIcon, true);
    }

    // info
    public static Toast d(Context context, CharSequence message, int duration) {
        return custom(context, message, null, 0, 0, duration, true, true);
    }

    // warning, with or without its icon
    public static Toast e(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, null, 0, 0, duration, withIcon, true);
    }
}
