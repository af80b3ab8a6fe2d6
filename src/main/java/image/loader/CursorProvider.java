/*
 * Contract for obtaining a Cursor by querying a given Uri.
 */
package image.loader;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(final Uri uri);
}
