/*
 * Click handler that takes a fragment but ignores it and does nothing on click.
 */
package app.download.ui;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(PinterestFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
