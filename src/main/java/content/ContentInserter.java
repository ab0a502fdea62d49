package content;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Content Provider 写入器基类：子类把列值放进 mContentValues，insert 一次写入。
 */
public abstract class ContentInserter {
    /**
     * Values accumulate and insert does not clear them, so a second insert writes the same values
     * again.
     */
    public final ContentValues mContentValues = new ContentValues();

    public abstract Uri uri();

    /**
     * @return the provider's answer, null when the provider is missing or refused the values
     */
    public Uri insert(ContentResolver resolver) {
        return resolver.insert(uri(), mContentValues);
    }
}
