/*
 * Turns a uri picked for casting into a file-system path that a file server can open.
 */
package ralbenix.remote.tv.rokutvremote.server;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class CastUriResolver {

    /**
     * The file path behind a uri: a file:// uri gives its own path, a MediaStore content:// uri
     * its DATA column. Null when the content provider has no row for it.
     */
    public static String resolve(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // Try-with-resources closes the cursor on every path. Only the first row is read, and a
        // provider without the DATA column makes getColumnIndexOrThrow throw
        // IllegalArgumentException, which is not caught here.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return null;
    }
}
