/*
 * Turns a picture Uri into a file path: file Uris give their path, document Uris are resolved per
 * provider, and any other Uri is asked for its _data column. getDataColumn does the content query
 * for the last two cases and returns null when there is no row or any error.
 */
package com.cyredex.retail.photo;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picture's Uri: a file Uri, a media or downloads document, or any
 * provider that answers the _data column. Null when the Uri names no file.
 */
public class PhotoPathUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // The document id is split at ':'; an id without one gives a single element, which is
            // why the branches below check the length or use the last element.
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // Only the primary volume is resolved; ids for other volumes give null.
                    return "primary".equalsIgnoreCase(id[0]) && id.length > 1
                            ? Environment.getExternalStorageDirectory() + "/" + id[1] : null;
                case "com.android.providers.downloads.documents":
                    try {
                        return id[0].startsWith("raw") && id.length > 1 ? id[1] : getDataColumn(context,
                                ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.parseLong(id[id.length - 1])), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{id[id.length - 1]});
                default:
                    return null;
            }
        }
        return getDataColumn(context, uri, null, null);
    }

    static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
