/*
 * RecyclerView adapter over a list of UriHolder entries that shows a frame thumbnail for .mp4 and
 * .mkv items and a decoded bitmap for everything else. Each holder wires three actions, all of
 * which look up the current item by adapter position. Tapping the card opens the item and then
 * shows an interstitial. Share goes through shareMedia. Delete asks for confirmation, then removes
 * the file and the list entry, and hands the path to DeleteOnScanListener through a media scan.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.videopinterestdownloader.R;
import com.calrolix.videopinterestdownloader.ui.VideoPlayerActivity;

import app.ads.AdConfig;
import app.ads.AdLoader;
import app.links.UriHolder;

import e.a.a.e_2;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflation, content access, dialogs, starting activities and resources;
     * DeleteOnScanListener reads it too.
     */
    public Context context;
    /**
     * Same list object the caller passed in, so the delete action's removals change the caller's
     * list as well.
     */
    public ArrayList<UriHolder> items;

    /**
     * One loader shared by all holders: each new holder requests a load and each card tap shows
     * it.
     */
    public AdLoader adLoader = new AdLoader();

    public VideoAdapter.ItemClickListener callback;

    public VideoAdapter(Context context, ArrayList<UriHolder> items){

        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout_download,parent,false);

        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

        Uri uri = items.get(position).uri;

        // Only the returned string's ending is used here: .mp4 and .mkv take the video branch, and
        // anything else is decoded as an image.
        String path = e_2.k0(context,uri);

        if(path.endsWith(".mp4") || path.endsWith(".mkv")){

            MediaMetadataRetriever retriever = null;
            Bitmap bmp = null;
            try {

                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, uri);
                // Asks for the sync frame closest to 1000 microseconds; if anything throws, bmp
                // stays null and the thumbnail is cleared.
                bmp = retriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                // Released in finally so the retriever is freed even when setDataSource or
                // getFrameAtTime throws.
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            videoViewHolder.thumbView.setImageBitmap(bmp);

            videoViewHolder.playIcon.setVisibility(View.VISIBLE);
        }
        else {

            // The image branch hides playIcon, since a holder reused from a video row would keep
            // the play icon visible.
            videoViewHolder.playIcon.setVisibility(View.GONE);
            // try-with-resources closes the stream after decoding; decodeStream returns null for
            // undecodable data, which clears the image.
            try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);

                videoViewHolder.thumbView.setImageBitmap(bitmap);
            } catch (IOException e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {

        if(items == null)
            return 0;

        return items.size();
    }

    /**
     * Non-static so its listeners can reach the adapter's items, context, adLoader and shareMedia.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbView,shareButton,deleteButton,playIcon;
        public CardView cardView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbView = itemView.findViewById(R.id.thumb);
            shareButton = itemView.findViewById(R.id.share);
            deleteButton = itemView.findViewById(R.id.delete);
            cardView = itemView.findViewById(R.id.card);
            playIcon = itemView.findViewById(R.id.play);

            // Runs once per created holder, not per bind, so a load is requested each time
            // RecyclerView inflates a row.
            adLoader.load(context, AdConfig.interstitialToken1);

            // Every listener reads getAdapterPosition at click time, so it follows moves and
            // deletions since the row was bound.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Videos open in the built-in player, images in an external viewer
                    Uri uri = items.get(getAdapterPosition()).uri;

                    String path = e_2.k0(context,uri);

                    if(path.endsWith(".mp4") || path.endsWith(".mkv")){

                        Intent detail = new Intent(context,VideoPlayerActivity.class);
                        // Only the position is passed, under the "pos" key, not the URI.
                        detail.putExtra("pos",getAdapterPosition());
                        detail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        context.startActivity(detail);
                    }
                    else {

                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Grants the chosen viewer read access to the content URI set below.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri,"image/*");
                        context.startActivity(intent);
                    }

                    // The interstitial is shown after either viewer has been started.
                    adLoader.show();
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any failure, such as FileProvider rejecting a path outside its configured
                    // roots, is only printed.
                    try{

                        Uri uri = items.get(getAdapterPosition()).uri;

                        String path = e_2.k0(context,uri);

                        shareMedia(path);
                    }
                    catch (Exception e){

                        e.printStackTrace();
                    }
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        if (context != null) {

                            /* Instantiate an AlertDialog.Builder with its constructor */
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);

                            builder.setTitle("Permanently delete this video?");

                            // The delete listener belongs to this holder so it can read the
                            // holder's position; the cancel listener is shared by the whole
                            // adapter.
                            builder.setPositiveButton("Delete", deleteClickListener);

                            builder.setNegativeButton("Cancel", cancelClickListener);

                            AlertDialog alertDialog = builder.create();

                            alertDialog.show();

                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * On confirm, dismisses the dialog and deletes the file. Only if the file is then gone
         * does it drop the list entry, start a scan and refresh. A path with no file shows a
         * not-found toast.
         */
        DialogInterface.OnClickListener deleteClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

                // Read again below for removal; nothing changes the list in between, so both reads
                // give the same index.
                Uri uri = items.get(getAdapterPosition()).uri;

                String path = e_2.k0(context,uri);

                File file = new File(path);

                if(file.exists()){
                    // The return value of delete is ignored, so the list entry is removed even if
                    // deletion failed, unless the file is still there afterwards.
                    file.delete();
                    if (file.exists()) {
                        return;
                    }

                    items.remove(getAdapterPosition());

                    String[] filePaths = new String[]{file.getAbsolutePath()};

                    // The scan result goes to DeleteOnScanListener, which deletes the content URI
                    // the scanner reports for this path.
                    MediaScannerConnection
                            .scanFile(context,filePaths,
                                    null,
                                    new DeleteOnScanListener(VideoAdapter.this));

                    // A full refresh, so every visible row is rebound against the shortened list.
                    notifyDataSetChanged();
                }
                else {

                    Toasty.e(context,context.getResources().getString(R.string.not_found),
                            Toast.LENGTH_SHORT,true).show();
                }

            }
        };
    }

    DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {

            dialog.cancel();
        }
    };

    public interface ItemClickListener {
    }

    /**
     * Builds an ACTION_SEND intent carrying the file plus a store-link text and launches a
     * chooser; nothing happens when context is null.
     */
    public void shareMedia(final String path){

        if(context != null){

            Uri uri = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                uri = FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".provider",
                        new File(path));

            } else {

                uri = Uri.fromFile(new File(path));
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT,
                    context.getResources().getString(R.string.download_more_from_link)
                            + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The type is chosen by extension alone: "clip.mkv" is still sent as video/mp4, and
            // any other file as image/jpeg.
            intent.setType(path.endsWith(".mp4") || path.endsWith(".mkv") ? "video/mp4" : "image/jpeg");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {

                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)
                        + " " + context.getResources().getString(es.dmoral.toasty.R.string.app_name)));

            } catch (ActivityNotFoundException ex) {

                // Only ActivityNotFoundException is caught here; other failures reach the caller.
                Toasty.d(context,context.getResources().getString(R.string.app_not_installed),Toast.LENGTH_SHORT).show();
            }
        }
    }
}
