// Stand-in for the standard-params provider (content://com.newland.pospp.params.standard), which
// belongs to a host app on the POS terminal. It keeps one row of parameters in memory: an insert
// sets the columns it carries, a query returns the row.
package com.newland.pospp.params;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class StandardParamsProvider extends ContentProvider {
    private final ContentValues row = new ContentValues();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> columns = new ArrayList<>(row.keySet());
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        if (!columns.isEmpty()) {
            Object[] values = new Object[columns.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = row.get(columns.get(i));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        row.putAll(values);
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
