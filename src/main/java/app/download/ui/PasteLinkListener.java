/*
 * Click handler that copies the text of the first clipboard item into the fragment's URL field.
 * The field is left unchanged when there is no clip, the first item has no text, or that text is
 * empty.
 */
package app.download.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public class PasteLinkListener implements  View.OnClickListener{

    public final PinterestFragment fragment;

    public PasteLinkListener(PinterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        ClipboardManager myClipboard = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipData = myClipboard.getPrimaryClip();

        if (clipData == null) {
            return;
        }

        // Only the first item is read; any further items in the clip are ignored.
        ClipData.Item item = clipData.getItemAt(0);

        if (item != null  ) {

            if (item.getText() == null) {
                return;
            }
            String text = item.getText().toString();

            if (!text.equals("")) {

                fragment.etxUrl.setText(text);
            }
        }
    }
}
