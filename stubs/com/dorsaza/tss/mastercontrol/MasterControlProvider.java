// Stand-in for the content providers of the master-control app (com.dorsaza.tss.mastercontrol), a
// host program that can't be had: "com.dorsaza.tss.mastercontrol.call" /baseinfo answers the base
// info a run gives it (column "result"), and "com.dorsaza.tss.mastercontrol.paystylelist" lists the
// pay styles a run gives it (columns image, name, appName, transId). With nothing given, the base
// info is null and the list is empty. A test registers it with Robolectric under both authorities.
package com.dorsaza.tss.mastercontrol;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MasterControlProvider extends ContentProvider {
    public static final String CALL_AUTHORITY = "com.dorsaza.tss.mastercontrol.call";
    public static final String PAY_STYLE_AUTHORITY = "com.dorsaza.tss.mastercontrol.paystylelist";

    /** The base info JSON of the terminal. */
    public static String baseInfo;
    /** One row per pay style: image (Base64), name, appName, transId. */
    public static final List<String[]> payStyles = new ArrayList<String[]>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (PAY_STYLE_AUTHORITY.equals(uri.getAuthority())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"image", "name", "appName", "transId"});
            for (String[] row : payStyles) {
                cursor.addRow(row);
            }
            return cursor;
        }
        if (CALL_AUTHORITY.equals(uri.getAuthority()) && "/baseinfo".equals(uri.getPath())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"result"});
            cursor.addRow(new Object[]{baseInfo});
            return cursor;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
