/*
 * Turns a pin link into saved media files, showing checking and progress panels meanwhile.
 * fetchUrl sends a Volley GET to see that the link answers. ResolveTask then fetches the page with
 * Jsoup and picks one or more media URLs from the JSON in the element with id initial-state, and
 * downloadVideo starts a DownloadTask for each URL. Each DownloadTask streams its file under the
 * public Downloads folder and counts itself in downloadedCount. Both tasks hold the fragment
 * weakly and share its fields: the views, the itemCount and downloadedCount that set
 * downloadComplete, and the static sResolving flag.
 */
package app.download.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ads.AdConfig;
import app.ads.AdLoader;
import app.util.RequestSingleton;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.calrolix.videopinterestdownloader.R;
import com.calrolix.videopinterestdownloader.ui.DownloadActivity;
import com.calrolix.videopinterestdownloader.ui.SharedFile;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

/**
 * fetchUrl, downloadVideo and both tasks set visibility on the view fields directly, so those
 * fields must be bound in onCreateView before any of them run.
 */
public class PinterestFragment extends Fragment {

    //region <Variables Declaration>
    public View root;
    /**
     * Created with the fragment; onCreateView starts loading an interstitial into it.
     */
    public AdLoader adLoader = new AdLoader();
    public TextView etxUrl;
    public TextView btnPaste;
    public TextView btnDownload;
    public TextView btnDownloads;
    public LinearLayout linearChecking;
    public LinearLayout linearDownload;
    public RelativeLayout relativeProgress;
    public ProgressBar progressBar;
    public TextView progressTxt;
    /**
     * Filled from the alloweded_sites string array in onCreateView.
     */
    public List<String> allowedSites;
    /**
     * Static, so one value is shared by every instance; fetchUrl sets it, and while it is true
     * downloadVideo starts nothing and failures show no toast.
     */
    public static Boolean sResolving;
    /**
     * Files finished in the current job; fetchUrl resets it to zero, and each DownloadTask adds
     * one for each URL it gets through without an exception or early return.
     */
    public int downloadedCount = 0;
    /**
     * Number of media URLs resolved so far; for a story pin it rises by one per page, each time
     * just before that page's download is started.
     */
    public int itemCount;
    /**
     * Last resolved video, embed and image URL; the resolver overwrites them on each pin.
     */
    public String videoUrl;
    public String embedUrl;
    public String imageUrl;
    public String pageUrl;
    public String lastUrl = "";
    /**
     * Set by the single-item branches of ResolveTask and passed to downloadVideo after them.
     */
    public String currentUrl = "";
    //endregion

    //Resolve Task
    //region <Resolve Task>
    public static class ResolveTask extends i.a.a.b {
        /**
         * Weak, so a running task does not keep a closed fragment alive; the result handler
         * re-reads it and does nothing when it is empty or the fragment is being removed.
         */
        public final WeakReference<PinterestFragment> fragment;
        /**
         * Filled by a and returned as its result; it stays null if the page fetch throws
         * IOException.
         */
        public Document document;

        public ResolveTask(PinterestFragment pinterestFragment) {
            this.fragment = new WeakReference<>(pinterestFragment);
        }

        @Override
        public void f() {
        }

        @Override
        public Object a(Object[] strArr) {
            // Jsoup downloads and parses the whole page HTML; only the first argument is used.
            try {
                this.document = Jsoup.connect(strArr[0].toString()).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return this.document;
        }

        @Override
        public void e(Object result) {
            PinterestFragment pinterestFragment = this.fragment.get();
            // The task holds only a weak reference, so a fragment that has been collected or is
            // being removed gets no updates. When the weak reference is empty the whole result is
            // dropped.
            if (pinterestFragment != null && !pinterestFragment.isRemoving()) {
                try {
                    Document document = (Document) result;
                    // Collects the resolved media URLs in order; itemCount follows its size, and
                    // story pages are downloaded by index from it.
                    ArrayList arrayList = new ArrayList();
                    Validate.notEmpty("initial-state");
                    // The first element with id initial-state is taken to be a script whose first
                    // data node holds the page state as JSON.
                    ArrayList<Element> elements = Collector.collect(new Evaluator.Id("initial-state"), document);
                    Element element = elements.size() > 0 ? elements.get(0) : null;
                    // The raw script text; an empty string skips parsing and goes to the error
                    // toast below.
                    String json = ((DataNode) element.dataNodes().get(0)).toString();
                    if (!json.equals("")) {
                        // Walks the state JSON down resourceResponses[0].response.data, as in
                        // {"resourceResponses":[{"response":{"data":{...}}}]}; the branches below
                        // test its keys in the order videos, story_pin_data, embed, then fall back
                        // to images.
                        JSONObject data = new JSONObject(new JSONObject(json).getJSONArray("resourceResponses").get(0).toString()).getJSONObject("response").getJSONObject("data");
                        // A plain video pin: only the V_720P rendition is read, and a missing key
                        // there makes getJSONObject throw into the outer catch.
                        if (!data.isNull("videos")) {
                            pinterestFragment.videoUrl = String.valueOf(data.getJSONObject("videos").getJSONObject("video_list").getJSONObject("V_720P").get("url"));
                            pinterestFragment.currentUrl = pinterestFragment.videoUrl;
                            arrayList.add(pinterestFragment.videoUrl);
                            pinterestFragment.itemCount = arrayList.size();
                        } else if (data.isNull("videos") && !data.isNull("story_pin_data")) {
                            // Story pin: page_count pages, each read from its first block; with
                            // page_count 3 this loop starts three downloads and leaves itemCount
                            // at 3.
                            int parseInt = Integer.parseInt(data.getJSONObject("story_pin_data").get("page_count").toString());
                            for (int index = 0; index < parseInt; index++) {
                                // Each page is re-parsed from its string form for every lookup.
                                String page = data.getJSONObject("story_pin_data").getJSONArray("pages").get(index).toString();
                                String blockJson = new JSONObject(page).getJSONArray("blocks").get(0).toString();
                                JSONObject block = new JSONObject(blockJson);
                                try {
                                    // The page-level video value is compared as text, so a JSON
                                    // null counts as no video; a page with no video key makes get
                                    // throw, which falls to the catch that reads the block's
                                    // video.
                                    if (!new JSONObject(page).get("video").toString().equals("null")) {
                                        String mediaUrl = String.valueOf(block.getJSONObject("video").getJSONObject("video_list").getJSONObject("V_EXP6").get("url"));
                                        pinterestFragment.videoUrl = mediaUrl;
                                        arrayList.add(mediaUrl);
                                    } else {
                                        String mediaUrl = String.valueOf(block.getJSONObject("image").getJSONObject("images").getJSONObject("originals").get("url"));
                                        pinterestFragment.imageUrl = mediaUrl;
                                        arrayList.add(mediaUrl);
                                    }
                                } catch (Exception ignored) {
                                    // Fallback when the video check threw: the block's V_EXP6
                                    // video is read, and if that throws too, the exception leaves
                                    // this handler and ends the whole resolve in the outer catch.
                                    String mediaUrl = String.valueOf(block.getJSONObject("video").getJSONObject("video_list").getJSONObject("V_EXP6").get("url"));
                                    pinterestFragment.videoUrl = mediaUrl;
                                    arrayList.add(mediaUrl);
                                }
                                pinterestFragment.itemCount = arrayList.size();
                                // Each page starts its own DownloadTask right away, with the
                                // itemCount known at that moment.
                                pinterestFragment.downloadVideo(arrayList.get(index).toString());
                            }
                            // Returns so the single download call after the branches is not also
                            // made for the story.
                            return;
                        } else if (!data.isNull("embed")) {
                            // Embedded video: the embed's src URL is downloaded as given.
                            String mediaUrl = String.valueOf(data.getJSONObject("embed").get("src"));
                            pinterestFragment.embedUrl = mediaUrl;
                            pinterestFragment.currentUrl = mediaUrl;
                            arrayList.add(mediaUrl);
                            pinterestFragment.itemCount = arrayList.size();
                        } else {
                            // No video, story or embed: the original-size image URL is used, and a
                            // missing images or orig key throws into the outer catch.
                            String mediaUrl = String.valueOf(data.getJSONObject("images").getJSONObject("orig").get("url"));
                            pinterestFragment.imageUrl = mediaUrl;
                            pinterestFragment.currentUrl = mediaUrl;
                            arrayList.add(mediaUrl);
                            pinterestFragment.itemCount = arrayList.size();
                        }
                        // Every single-item branch reaches here with itemCount 1.
                        pinterestFragment.downloadVideo(pinterestFragment.currentUrl);
                    } else if (!sResolving) {
                        pinterestFragment.relativeProgress.setVisibility(View.GONE);
                        Toasty.b(pinterestFragment.requireActivity(), "Some Thing Went Wrong", 0).show();
                    }
                } catch (Exception ignored) {
                    // Any JSON, cast or missing-key exception from the walk above lands here.
                    if (!sResolving) {
                        pinterestFragment.relativeProgress.setVisibility(View.GONE);
                        Toasty.b(pinterestFragment.requireActivity(), "Some Thing Went Wrong", 0).show();
                    }
                }
            }
        }
    }
    //endregion

    //#region <Download Task>
    public static class DownloadTask extends i.a.a.b {
        /**
         * Weak reference re-read by each method that touches the fragment; each one stops when it
         * is empty or the fragment is being removed.
         */
        public final WeakReference<PinterestFragment> fragment;
        /**
         * The streams and connection are fields so the finally block in a can close whichever ones
         * were opened, including after an early return.
         */
        public InputStream input = null;
        public OutputStream output = null;
        public HttpURLConnection connection = null;

        public DownloadTask(PinterestFragment pinterestFragment) {
            this.fragment = new WeakReference<>(pinterestFragment);
        }

        @Override
        public void f() {
            // Shows the progress panel reset to 0 percent.
            setProgressVisible(true);
            updateProgress(0);
        }

        /**
         * Returns null when every URL was written or when c() reports true mid-copy, and a message
         * string for a non-200 reply or any exception; e treats that string as the error.
         */
        @Override
        public Object a(Object[] strArr) {
            PinterestFragment pinterestFragment = this.fragment.get();


            if (pinterestFragment != null && !pinterestFragment.isRemoving()) {
                try {
                    int index = 0;
                    // strArr has exactly one URL, but itemCount can be larger after a story pin.
                    while (index < strArr.length) {
                        URL url = new URL(strArr[index].toString());
                        connection = (HttpURLConnection) url.openConnection();
                        connection.connect();
                        // Any status but 200 ends the task with a message such as "Server returned
                        // HTTP 404 Not Found" and skips the count, so downloadComplete stays
                        // false.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                        }
                        input = connection.getInputStream();
                        // -1 when the server sends no length; then no percentages are passed on
                        // below.
                        int contentLength = connection.getContentLength();
                        long downloaded = 0;
                        String filename = "PinterestVideoDownload_" + System.currentTimeMillis() + getFileExtension(url.toString());
                        int currentapiVersion = Build.VERSION.SDK_INT;
                        // Before Android Q the file is written by path under the public Downloads
                        // directory; from Q on it goes through MediaStore with a relative path.
                        if (currentapiVersion < Build.VERSION_CODES.Q) {
                            File file;

                            String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                            // The folder is Downloads/<app_name>/<files>/ built from string
                            // resources; VideosFragment lists a file only if these resources give
                            // the folder name it queries.
                            String app = File.separator + pinterestFragment.getString(R.string.app_name) + File.separator + pinterestFragment.getString(R.string.files) + File.separator;
                            String path = root + app;
                            File dir = new File(path);
                            if (!dir.exists())
                                dir.mkdirs();
                            file = new File(path, filename);
                            // A file URI, which the ContentResolver opens as an ordinary file
                            // stream.
                            Uri uri = Uri.fromFile(file);
                            if (pinterestFragment.getContext() != null && uri != null) {
                                ContentResolver resolver = pinterestFragment.getContext().getContentResolver();
                                // Kept in the field so the finally block closes it.
                                output = resolver.openOutputStream(uri);
                                if (output != null) {
                                    // Copies in 4 KB chunks, counting bytes for the percentage.
                                    byte[] data1 = new byte[4096];
                                    int count;
                                    while ((count = input.read(data1)) != -1) {
                                        // allow canceling
                                        if (c()) {
                                            input.close();
                                            return null;
                                        }
                                        // downloaded is a long, so downloaded*100 does not
                                        // overflow on large files; 3,000,000 of 12,000,000 bytes
                                        // gives 25, and a zero length is skipped along with an
                                        // unknown one, which avoids dividing by zero.
                                        downloaded += count;
                                        // publishing the progress....
                                        if (contentLength > 0) // only if total length is known
                                            i(new Integer[]{(int) (downloaded * 100 / contentLength)});
                                        output.write(data1, 0, count);
                                    }
                                }
                                // Asks the media scanner to index the new file so MediaStore
                                // queries can find it.
                                MediaScannerConnection.scanFile(pinterestFragment.getContext(), new String[]{file.toString()}, null, new MediaScanListener(this));
                            }
                            // Also broadcasts a scan request for this one file on KitKat and
                            // later, or a whole-storage mounted broadcast on older versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(new File(file.toString()));
                                mediaScanIntent.setData(contentUri);
                                pinterestFragment.getContext().sendBroadcast(mediaScanIntent);
                            } else {
                                pinterestFragment.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }
                        } else {
                            // DIRECTORY_DOWNLOADS is only the name "Download", so path is
                            // relative, which is the form RELATIVE_PATH takes.
                            String root = Environment.DIRECTORY_DOWNLOADS;
                            String app = File.separator + pinterestFragment.getString(R.string.app_name) + File.separator + pinterestFragment.getString(R.string.files) + File.separator;
                            String path = root + app;
                            File file = new File(path, filename);
                            // MIME type from the filename suffix, e.g. .mp4 gives video/mp4.
                            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));

                            if (pinterestFragment.getContext() != null) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.DownloadColumns.DISPLAY_NAME, filename);
                                values.put(MediaStore.DownloadColumns.MIME_TYPE, type);
                                // IS_PENDING 1 keeps the new entry hidden from other apps until it
                                // is cleared after the copy.
                                values.put(MediaStore.DownloadColumns.IS_PENDING, 1);
                                values.put(MediaStore.DownloadColumns.RELATIVE_PATH, path);

                                File dir = new File(path);
                                if (!dir.exists())
                                    dir.mkdirs();

                                // Inserts the pending row into the files collection of the primary
                                // external volume; a null uri from insert means nothing is written
                                // for this file.
                                Uri collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                                ContentResolver resolver = pinterestFragment.getContext().getContentResolver();

                                Uri uri = resolver.insert(collection, values);
                                if (uri != null) {
                                    output = resolver.openOutputStream(uri);
                                    if (output != null) {
                                        byte[] data1 = new byte[4096];
                                        int count;
                                        while ((count = input.read(data1)) != -1) {
                                            // allow canceling
                                            if (c()) {
                                                input.close();
                                                return null;
                                            }
                                            downloaded += count;
                                            // publishing the progress....
                                            if (contentLength > 0) // only if total length is known
                                                i(new Integer[]{(int) (downloaded * 100 / contentLength)});
                                            output.write(data1, 0, count);
                                        }
                                        // The pending flag is cleared only after the last chunk,
                                        // so a copy stopped through c() leaves the entry pending.
                                        values.clear();
                                        values.put(MediaStore.DownloadColumns.IS_PENDING, 0);
                                        resolver.update(uri, values, null, null);
                                    }
                                }
                            }
                        }
                        // Counts this file and marks the job complete once the count reaches
                        // itemCount, e.g. 1 of 1 for a single pin.
                        pinterestFragment.downloadedCount += 1;
                        if (pinterestFragment.downloadedCount >= pinterestFragment.itemCount) {
                            pinterestFragment.downloadComplete = true;
                        }
                        index++;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return exception.toString();
                } finally {
                    // Runs on every return path above: closes output before input, ignores close
                    // errors, then disconnects.
                    try {
                        if (this.output != null) {
                            this.output.close();

                        }
                        if (this.input != null) {
                            this.input.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (this.connection != null)
                        connection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void d() {

        }

        /**
         * Starts at -100 so the first value received is not filtered out.
         */
        public Integer lastProgress = -100;

        @Override
        public void g(Object[] integers) {
            try {
                // Only a changed value updates the views, so the many chunks inside one percent
                // cause a single update.
                if (!integers[0].equals(lastProgress)) {
                    lastProgress = (Integer) integers[0];
                    String s = integers[0] + "%";
                    Log.v("download", s);

                    setProgressVisible(true);
                    updateProgress((int) integers[0]);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        /**
         * true hides the checking row and shows the progress panel; false only hides the progress
         * panel.
         */
        public final void setProgressVisible(boolean visible) {
            PinterestFragment pinterestFragment = this.fragment.get();
            if (pinterestFragment != null && !pinterestFragment.isRemoving()) {
                if (visible) {
                    pinterestFragment.linearChecking.setVisibility(View.GONE);
                    pinterestFragment.relativeProgress.setVisibility(View.VISIBLE);
                    pinterestFragment.linearDownload.setSystemUiVisibility(View.VISIBLE);
                } else
                    pinterestFragment.relativeProgress.setVisibility(View.GONE);
            }
        }

        public void updateProgress(int progress) {
            PinterestFragment pinterestFragment = this.fragment.get();
            if (pinterestFragment != null && !pinterestFragment.isRemoving()) {
                pinterestFragment.progressBar.setProgress(progress);
                pinterestFragment.progressTxt.setText("Downloading " + progress + " %");
            }
        }

        @Override
        public void e(Object obj) {
            // The result of a is either null or a message string, so this cast holds; the progress
            // panel is hidden whether or not the download failed.
            String error = (String) obj;
            PinterestFragment pinterestFragment = this.fragment.get();

            if (pinterestFragment != null && !pinterestFragment.isRemoving()) {
                setProgressVisible(false);
                // The success toast and the jump to DownloadActivity need a null result and
                // downloadComplete to be set.
                if (pinterestFragment.getContext() != null && error == null && pinterestFragment.downloadComplete) {
                    Context context = pinterestFragment.getContext();
                    Toasty.custom(context, "File Downloaded Successfully",
                            AppCompatResources.getDrawable(context, es.dmoral.toasty.R.drawable.ic_check_white_24dp),
                            ContextCompat.getColor(context, es.dmoral.toasty.R.color.successColor),
                            ContextCompat.getColor(context, es.dmoral.toasty.R.color.defaultTextColor), 0, true, true).show();
                    // Opens DownloadActivity with a zoom transition after the toast.
                    pinterestFragment.startActivity(new Intent(pinterestFragment.getContext(), DownloadActivity.class));
                    ((Activity) pinterestFragment.requireActivity()).overridePendingTransition(com.blogspot.atifsoftwares.animatoolib.R.anim.animate_zoom_enter, com.blogspot.atifsoftwares.animatoolib.R.anim.animate_zoom_exit);
                }
            }
        }
    }
    //#endregion

    public Boolean downloadComplete = false;

    /**
     * Resets the per-job counters so a new job starts counting from zero with downloadComplete
     * false; the resolve flag goes into the static sResolving read by both tasks and
     * downloadVideo.
     */
    public void fetchUrl(String url, Boolean resolve) {
        sResolving = resolve;
        downloadedCount = 0;
        downloadComplete = false;
        relativeProgress.setVisibility(View.VISIBLE);
        linearDownload.setVisibility(View.GONE);
        linearChecking.setVisibility(View.VISIBLE);
        // A link that answers goes on to ResolveTask, which reads the page and starts the download.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The Volley response body is not used; ResolveTask fetches the same URL again
                // with Jsoup to parse it.
                new ResolveTask(PinterestFragment.this).b(i.a.a.b.i_4, new String[]{url});
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are shown only for fetches made while sResolving is false.
                if (!sResolving) {
                    relativeProgress.setVisibility(View.GONE);
                    Toasty.b(requireActivity(), "Link Not Found !", 0).show();
                }
            }
        });
        // Replaces Volley's default retry policy with a 3000 ms initial timeout and a single
        // retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0F));
        // shared request queue, created on first use
        Context context = getContext();
        RequestSingleton singleton;
        // The lock keeps two callers from each creating an instance; the context of the first
        // caller is the one passed in.
        synchronized (RequestSingleton.class) {
            if (RequestSingleton.instance == null) {
                RequestSingleton.instance = new RequestSingleton(context);
            }
            singleton = RequestSingleton.instance;
        }
        singleton.queue.add(stringRequest);
    }

    /**
     * An empty URL or a true sResolving starts nothing; otherwise each call starts its own
     * DownloadTask, so a story pin starts several.
     */
    public void downloadVideo(String downloadUrl) {
        if (!downloadUrl.equals("") && !sResolving) {
            relativeProgress.setVisibility(View.VISIBLE);
            linearDownload.setVisibility(View.VISIBLE);
            new DownloadTask(this).b(i.a.a.b.i_4, new String[]{downloadUrl});
        }
    }

    //OnCreate View Function
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_pinterest, container, false);

        adLoader.load(getContext(), AdConfig.interstitialToken);

        // Every view used by fetchUrl and the tasks is bound here, before the shared-link check
        // below can call fetchUrl.
        etxUrl = root.findViewById(R.id.etx_url);
        btnPaste = root.findViewById(R.id.btn_paste);
        btnDownload = root.findViewById(R.id.btn_download);
        btnDownloads = root.findViewById(R.id.btn_downloads);
        linearChecking = root.findViewById(R.id.linear_checking);
        linearDownload = root.findViewById(R.id.linear_download);
        relativeProgress = root.findViewById(R.id.progress_main_relative);
        progressBar = root.findViewById(R.id.progress_bar_activity_video);
        progressTxt = root.findViewById(R.id.text_view_progress_activity_video);

        // A link shared into the app starts a fetch as soon as the view is built; the text field
        // shows it only during that call and is then cleared.
        if (!SharedFile.sharedUrl.isEmpty()) {
            etxUrl.setText(SharedFile.sharedUrl);
            fetchUrl(SharedFile.sharedUrl, false);
            etxUrl.setText("");
        }
        allowedSites = Arrays.asList(getResources().getStringArray(R.array.alloweded_sites));

        // Each listener is given this fragment to act on.
        btnDownload.setOnClickListener(new SubmitLinkListener(this));
        btnPaste.setOnClickListener(new PasteLinkListener(this));
        btnDownloads.setOnClickListener(new OpenDownloadListener(this));
        relativeProgress.setOnClickListener(new NoOpClickListener(this));

        return root;
    }

    public static String getFileExtension(String url) {
        String extension = "";
        if (!url.isEmpty() && url.startsWith("http")) {
            try {
                if (url.contains("?")) {
                    String fileName = url.split("\\?")[0];
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    extension = fileName.substring(fileName.lastIndexOf("."));
                } else {
                    extension = url.substring(url.lastIndexOf("/") + 1);
                    extension = extension.substring(extension.lastIndexOf("."));
                }
            } catch (Exception e) {
                e.printStackTrace();
                extension = "";
            }
        }
        return extension;
    }
}
