package com.cyredex.base.router.core;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * raw interface proxy
 */

public interface IRouter {
    /**
     * Build postcard by path and default group
     */
    Postcard build(String path);

    /**
     * Build postcard by uri
     */
    Postcard build(Uri uri);

    /**
     * Inject params and services.
     */
    void inject(Object thiz);

    /**
     * requestCode and callback are handed on with the postcard for this navigation.
     */
    Object navigation(Context context, Postcard postcard, int requestCode, INavigationCallback callback);

    <T> T navigation(Class<? extends T> service);

    void destroy();
}
