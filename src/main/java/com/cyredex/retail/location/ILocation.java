/*
 * Contract for a location provider: set a result listener, start with a listener, and stop.
 */
package com.cyredex.retail.location;

public interface ILocation {
    public abstract void setListener(ILocationListener listener);

    public abstract boolean start( ILocationListener listener);

    public abstract boolean stop();
}
