package content;

import android.database.Cursor;

/**
 * Content Provider 读取器基类：读取游标的第一行。
 */
public class ContentReader {
    public final Cursor mCursor;

    /**
     * The reader does not close the cursor; whoever passed it in still owns it.
     */
    public ContentReader(Cursor cursor) {
        mCursor = cursor;
        // On an empty cursor this leaves it after the last row, and the getters check for that.
        mCursor.moveToFirst();
    }

    public int getColumnIndex(String columnName) {
        return mCursor.getColumnIndex(columnName);
    }

    /**
     * A missing column or an empty result gives null.
     */
    public String getString(int columnIndex) {
        if (columnIndex < 0 || mCursor.isAfterLast()) {
            return null;
        }
        return mCursor.getString(columnIndex);
    }

    /**
     * A missing column or an empty result gives 0.
     */
    public int getInt(int columnIndex) {
        if (columnIndex < 0 || mCursor.isAfterLast()) {
            return 0;
        }
        return mCursor.getInt(columnIndex);
    }

    /**
     * "1" or "true" (any case) is true; anything else, a missing column included, is false.
     */
    public boolean getBoolean(String columnName) {
        String value = getString(getColumnIndex(columnName));
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
