/*
 * Collects the manager password and the print page count into ContentValues for insertion at
 * StandardParams.CONTENT_URI. Each setter returns this, so calls can be chained.
 */
package app.params;

import android.net.Uri;

import content.ContentInserter;

/**
 * 操作参数更新器。
 * <p>
 */
public class StandardParamsWriter extends ContentInserter {

    public StandardParamsWriter setManagerPassword(String managerPassword){
        // mContentValues is inherited from ContentInserter; setting the same key twice keeps only
        // the last value.
        mContentValues.put(StandardParams.MANAGER_PASSWORD_KEY,managerPassword);
        return this;
    }

    public StandardParamsWriter setPrintPageCount(int printPageCount){
        mContentValues.put(StandardParams.PRINT_PAGE_COUNT_KEY,printPageCount);
        return this;
    }


    @Override
    public Uri uri() {
        return StandardParams.CONTENT_URI;
    }
}
