/*
 * Item click listener handed to the video grid adapter; it declares no fields or methods of its
 * own.
 */
package app.download.ui;

import app.gallery.VideoAdapter;

public class VideoItemListener implements VideoAdapter.ItemClickListener {
    public VideoItemListener(VideosFragment videosFragment) {
    }
}
