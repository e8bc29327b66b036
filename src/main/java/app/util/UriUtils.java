/*
 * Looks up the value of the _data column for a content URI through the context's content resolver,
 * optionally filtered by a selection and its arguments. It returns the first row's value, or null
 * when the context or resolver is missing, the query returns no cursor, or no rows match.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriUtils {

    public static final String getDataColumn(Context context, Uri uriParam, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = new String[]{column};

        try {
            if (context != null) {
                ContentResolver contentResolver = context.getContentResolver();
                if (contentResolver != null) {
                    Uri uriToUse;
                    if (uriParam == null) {
                        uriToUse = Uri.parse("");
                    } else {
                        uriToUse = uriParam;
                    }

                    cursor = contentResolver.query(uriToUse, projection, selection, selectionArgs, null);
                }
            }

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            return null;
        } finally {
            // The cursor is closed even when getColumnIndexOrThrow throws because the column is
            // absent.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
