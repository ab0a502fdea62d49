/*
 * Column names and the content URI shared by the standard parameter query, reader and writer.
 */
package app.params;

import android.net.Uri;

/**
 * 操作参数常量声明：列名与内容 URI。
 */
public class StandardParams {
    public static final String MANAGER_PASSWORD_KEY = "ManagerPassword";
    public static final String PRINT_PAGE_COUNT_KEY = "PrintPageCount";
    public static final String IS_SUPPORT_EXT_SCANNER_KEY="IsSupportExscaner";
    /**
     * Returned by uri() in both StandardParamsQuery and StandardParamsWriter.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.newland.pospp.params.standard/standard_params");
}
