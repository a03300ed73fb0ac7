/*
 * Validates the link in the fragment's URL field and, if its host is allowed, passes it to
 * fetchUrl and clears the field. Empty text, text under 10 characters and hosts whose last two
 * labels are not in allowedSites each build a toast that is shown at the end.
 */
package app.download.ui;

import android.view.View;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class SubmitLinkListener implements View.OnClickListener {

    public final PinterestFragment fragment;

    public SubmitLinkListener(PinterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Written to the fragment before any check, so even rejected input is kept there.
        fragment.lastUrl = fragment.etxUrl.getText().toString();

        Toast toast;
        if (fragment.lastUrl.equals("")) {
            toast = Toasty.d(fragment.requireActivity(), "Please enter video link from Pinterest", Toast.LENGTH_SHORT);
        } else if (fragment.lastUrl.length() < 10) {
            toast = Toasty.b(fragment.requireActivity(), "Invalid Link", Toast.LENGTH_SHORT);
        } else {

            List<String> allowedSites = fragment.allowedSites;

            String lastUrl = fragment.lastUrl;

            // Extract the host part of the link
            String domain = "";
            if (lastUrl == null || lastUrl.length() == 0) {
                domain = "";
            } else {
                int startPos = 0;
                int slashStart = lastUrl.indexOf("//");
                if (slashStart == -1) {
                    startPos = 0;
                } else {
                    startPos = slashStart + 2;
                }
                int firstColon = lastUrl.indexOf(':', startPos);
                int firstSlash = lastUrl.indexOf('/', startPos);
                int endPos;
                if (firstSlash < 0) {
                    endPos = lastUrl.length();
                } else {
                    endPos = firstSlash;
                }
                endPos = (firstColon > 0 && firstColon < endPos) ? firstColon : endPos;
                domain = lastUrl.substring(startPos, endPos);
            }


            // Keep only the last two labels of the host
            int startPos = 0;
            int firstDot = domain.indexOf('.');
            int lastDot = domain.lastIndexOf('.');
            while (firstDot < lastDot) {
                startPos = firstDot + 1;
                firstDot = domain.indexOf('.', startPos);
            }

            String host = startPos > 0 ? domain.substring(startPos) : domain;

            if (allowedSites.contains(host)) {

                if (fragment.lastUrl.startsWith("http://")) {
                    fragment.lastUrl = fragment.lastUrl.replace("http://", "https://");
                }

                fragment.fetchUrl(fragment.lastUrl, false);
                fragment.etxUrl.setText("");
                return;
            } else {
                toast = Toasty.d(fragment.requireActivity(), "Please enter url link from " + "Pinterest", Toast.LENGTH_SHORT);
            }
        }

        toast.show();
    }
}
