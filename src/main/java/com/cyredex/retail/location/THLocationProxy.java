/*
 * Forwards every ILocation call to a wrapped provider chosen at construction. With a null
 * provider, setListener does nothing and start and stop return false.
 */
package com.cyredex.retail.location;

import android.content.Context;

import com.cyredex.retail.location.amap.AmapLocation;

public class THLocationProxy implements ILocation {

    /**
     * Public and mutable, so reassigning it redirects later calls.
     */
    public ILocation locationProvider;

    public THLocationProxy(Context context){
        // Defaults the provider to AmapLocation, which builds its location client immediately.
        this(context, new AmapLocation(context));
    }

    public THLocationProxy(Context context, ILocation location){
        locationProvider = location;
    }

    @Override
    public void setListener(ILocationListener listener) {
        if(locationProvider != null)
            locationProvider.setListener(listener);
    }

    @Override
    public boolean start(ILocationListener listener) {

        if(locationProvider != null)
            return locationProvider.start(listener);

        return  false;
    }

    @Override
    public boolean stop() {
        if(locationProvider != null)
            return locationProvider.stop();

        return  false;
    }
}
