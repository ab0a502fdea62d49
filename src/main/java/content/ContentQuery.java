package content;

import android.net.Uri;

/**
 * Content Provider 查询器基类，子类给出查询的 URI 并执行查询。
 */
public abstract class ContentQuery<T extends ContentQuery<T>> {

    /**
     * T is the subclass itself, so chained methods can return the concrete type.
     */
    public abstract Uri uri();
}
