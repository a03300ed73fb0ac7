/*
 * Mutable holder for a single public Uri. The Uri stays null until a caller assigns it.
 */
package app.links;

import android.net.Uri;

public class UriHolder {
    public Uri uri;
}
