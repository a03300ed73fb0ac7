/*
 * Click handler that starts DownloadActivity from the fragment's context and then replaces the
 * default window animation with a zoom enter and exit pair.
 */
package app.download.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blogspot.atifsoftwares.animatoolib.R;
import com.calrolix.videopinterestdownloader.ui.DownloadActivity;

public class OpenDownloadListener implements View.OnClickListener {

    /**
     * Kept so the click can reach the fragment's context and host activity at click time.
     */
    public final PinterestFragment fragment;

    public OpenDownloadListener(PinterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent detail = new Intent(fragment.getContext(), DownloadActivity.class);
        // The transition is applied right after starting.
        fragment.startActivity(detail);
        ((Activity) fragment.requireActivity()).overridePendingTransition(R.anim.animate_zoom_enter, R.anim.animate_zoom_exit);
    }
}
