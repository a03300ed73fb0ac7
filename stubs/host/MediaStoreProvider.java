// Stands in for Android's MediaStore provider (authority "media"): the Files collection as one SQLite table, files under external storage.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import java.io.File;
import java.io.FileNotFoundException;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The table lives only in memory, so every row is lost when the process ends, unlike
        // MediaStore, which keeps its database on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, is_pending INTEGER DEFAULT 0, relative_path TEXT, _data TEXT)");
        return true;
    }

    private static boolean row(Uri u) {
        return u.getPathSegments().size() > 2;
    }

    private static String where(Uri u, String s) {
        return row(u) ? DatabaseUtils.concatenateWhere(s, "_id=?") : s;
    }

    private static String[] args(Uri u, String[] a) {
        return row(u) ? DatabaseUtils.appendSelectionArgs(a, new String[]{u.getLastPathSegment()}) : a;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues v = new ContentValues(values);
        String name = v.getAsString("_display_name");
        File dir = new File(Environment.getExternalStorageDirectory(), v.getAsString("relative_path"));
        dir.mkdirs();
        v.put("title", name.replaceFirst("\\.[^.]*$", ""));
        // A second insert with the same name and folder gets the same path, whereas MediaStore
        // picks a new name for the clash.
        v.put("_data", new File(dir, name).getAbsolutePath());
        return ContentUris.withAppendedId(uri, db.insert("files", null, v));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!row(uri) || !c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, whereas MediaStore reports the item's MIME type.
        return null;
    }
}
