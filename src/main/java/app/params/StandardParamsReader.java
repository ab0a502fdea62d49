/*
 * Reads standard parameter values by column name from a cursor, normally one returned by
 * StandardParamsQuery.
 */
package app.params;

import android.database.Cursor;

import content.ContentReader;

/**
 * 操作参数读取器。
 * <p>
 */
public class StandardParamsReader extends ContentReader {

    /**
     * @param cursor    从Content Provider返回的游标，由Content Provider内部提供。
     */
    public StandardParamsReader(Cursor cursor) {
        super(cursor);
    }

    /**
     * 获取管理员密码
     */
    public String getManagerPassword(){
        // The column index is looked up by name on each call, with getColumnIndex and getString
        // inherited from ContentReader.
        return getString(getColumnIndex(StandardParams.MANAGER_PASSWORD_KEY));
    }

    /**
     * 获取打印页数
     */
    public int getPrintPageCount(){
        return getInt(getColumnIndex(StandardParams.PRINT_PAGE_COUNT_KEY));
    }

    /**
     * is support ext scanner
     */
    public boolean isSupportExtScanner(){
        // Unlike the other two getters, this one passes the column name itself to getBoolean
        // rather than a column index.
        return getBoolean(StandardParams.IS_SUPPORT_EXT_SCANNER_KEY);
    }
}
