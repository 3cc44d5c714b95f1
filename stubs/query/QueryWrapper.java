// Stand-in for AndroidX core's FontProvider.ContentQueryWrapper: queries the font provider and releases its client.
package query;

import android.database.Cursor;
import android.net.Uri;

public interface QueryWrapper {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
