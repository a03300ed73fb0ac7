/*
 * Lists the app's downloaded files as a two-column grid. onCreateView queries MediaStore for rows
 * whose path contains the app's download folder, turns each row's _ID into a content URI wrapped
 * in a UriHolder, and hands that list to a VideoAdapter. The loading panel stays visible until the
 * query has run and the adapter is set. The list lives in a static field that each new view
 * replaces.
 */
package app.download.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.VideoAdapter;
import app.links.UriHolder;

import com.calrolix.videopinterestdownloader.R;

import java.util.ArrayList;

public class VideosFragment extends Fragment {
    public RecyclerView recyclerView;

    public LinearLayout loadinglayout, notfoundlayout;
    /**
     * Static and rebuilt in every onCreateView, so all instances see the list of the latest view.
     */
    public static ArrayList<UriHolder> videoList;

    public VideosFragment() {
        //Fragment Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_videos, container, false);

        loadinglayout = root.findViewById(R.id.loading);
        loadinglayout.setVisibility(View.VISIBLE);
        notfoundlayout = root.findViewById(R.id.not_found);

        recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        videoList = new ArrayList<>();

        if (getContext() != null) {
            final ContentResolver contentResolver = getContext().getContentResolver();
            final String selection;
            final String[] selectionArgs;
            final Uri contentUri;

            // Before Q the match is on the absolute path in DATA, from Q on it is on
            // RELATIVE_PATH; the % on both sides lets the folder sit anywhere in the value, e.g.
            // /storage/emulated/0/Download/<folder>/Files/a.mp4. The literal must match the folder
            // PinterestFragment builds from its string resources.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                selection = MediaStore.Files.FileColumns.DATA + " like?";
                selectionArgs = new String[]{"%Download/Video Downloader for Pinterest/Files/%"};
                contentUri = MediaStore.Files.getContentUri("external");
            } else {
                selection = MediaStore.Files.FileColumns.RELATIVE_PATH + " like?";
                selectionArgs = new String[]{"%Download/Video Downloader for Pinterest/Files/%"};
                contentUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            }
            // A null projection returns all columns; a null cursor or no rows leaves videoList
            // empty, and the adapter is still set below.
            final Cursor cursor = contentResolver.query(contentUri, null, selection, selectionArgs, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Always true once moveToFirst succeeds, and
                    // neither branch makes notfoundlayout visible.
                    if (cursor.getCount() > 0) {
                        do {
                            final String name = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
                            // Appending the row's _ID to the queried collection URI gives a
                            // content URI for the file that does not depend on its path.
                            final Uri uri = ContentUris.withAppendedId(contentUri, cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                            final UriHolder item = new UriHolder();
                            item.uri = Uri.parse(uri.toString());
                            videoList.add(item);

                            if (videoList.size() == 0) {    //the folder is empty
                                notfoundlayout.setVisibility(View.VISIBLE);
                            } else {
                                notfoundlayout.setVisibility(View.GONE);
                            }
                        } while (cursor.moveToNext());
                        // The cursor is closed in both the filled and the empty branch.
                        cursor.close();
                    }
                } else {
                    cursor.close();
                }
            }
        }

        // Built even when the context was null or nothing matched, so the grid is then empty; the
        // adapter's callback is set only after it is attached.
        VideoAdapter adapter = new VideoAdapter(getContext(), videoList);
        recyclerView.setAdapter(adapter);
        loadinglayout.setVisibility(View.GONE); //loading finished

        //click listener
        adapter.callback = new VideoItemListener(VideosFragment.this);

        return root;

    }
}
