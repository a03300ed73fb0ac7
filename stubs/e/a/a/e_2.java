// Stand-in for the content-uri-to-path helper library (not served): reads the MediaStore _data column.
package e.a.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class e_2 {
    public static String k0(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
