/*
 * Interceptor that wraps another one and, unless overridden, passes each intercept call straight
 * to it. Subclasses do their own work in intercept and call super.intercept to reach the wrapped
 * interceptor, which can be replaced through the setter at any time.
 */
package com.cyredex.retail.bridge.network;

import cn.fenvonix.core.ErrorException;
import cn.fenvonix.core.Interceptor;
import cn.fenvonix.core.Response;

public abstract class AbstractInterceptor implements Interceptor {
    public Interceptor mInterceptor;

    public AbstractInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    public void setInterceptor(Interceptor interceptor) {
        mInterceptor = interceptor;
    }

    @Override
    public Response intercept(Chain chain) throws ErrorException {
        return mInterceptor.intercept(chain);
    }

}
