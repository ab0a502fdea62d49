/*
 * Queries StandardParams.CONTENT_URI through a ContentResolver and wraps the returned cursor in a
 * StandardParamsReader.
 */
package app.params;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import content.ContentQuery;

/**
 * 操作参数查询器。
 * <p>
 */
public class StandardParamsQuery extends ContentQuery<StandardParamsQuery> {


    /**
     * 执行查询，返回对应的读取器。
     *
     * @param resolver  通过上下文获取{@link android.content.ContentResolver}对象。
     */
    public StandardParamsReader query(ContentResolver resolver) {
        // Asks for all columns with no selection or sort order; a null cursor is returned to the
        // caller as null, so callers must check for it.
        Cursor cursor = resolver.query(uri(), null, null, null, null);
        if (cursor == null) return null;
        return new StandardParamsReader(cursor);
    }


    @Override
    public Uri uri() {
        return StandardParams.CONTENT_URI;
    }
}
