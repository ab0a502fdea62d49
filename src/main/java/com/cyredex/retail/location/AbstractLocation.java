/*
 * Base for ILocation providers that keeps the result listener in one field. It starts as a no-op
 * listener, and setListener may replace it with null.
 */
package com.cyredex.retail.location;

public abstract class AbstractLocation implements ILocation {
    /** 默认监听器 */
    public ILocationListener mLocationListener = new DefaultLocationListener();

    @Override
    public void setListener(ILocationListener listener) {
        this.mLocationListener = listener;
    }

    public ILocationListener getLocationListener() {
        return mLocationListener;
    }
}
