/*
 * Starts the same proxy twice and collects every answer in one list. With no location in the
 * shadow LocationManager, the first start answers once with null. After simulateLocation sets a
 * network fix, the second start adds exactly one entry carrying that latitude and longitude. A
 * list size of 2 therefore shows that each start answers once. The main looper is idled after each
 * start so callbacks posted to the main thread run before the asserts.
 */
package com.cyredex.retail.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The AMap provider behind the proxy answers once with the fix, or with nothing. */
@RunWith(RobolectricTestRunner.class)
public class THLocationProxyTest {
    @Test
    public void proxyAnswersOnceWithTheFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted so that the provider is allowed to query for a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<LocationInfo> got = new ArrayList<>();
        THLocationProxy proxy = new THLocationProxy(app);
        proxy.start((info, lat, lng) -> got.add(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(got.get(0));

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        proxy.start((info, lat, lng) -> got.add(info));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        // A delta of 0 requires the simulated values to come through unchanged.
        assertEquals(22.5, got.get(1).getLatitude(), 0);
        assertEquals(114.1, got.get(1).getLongitude(), 0);
    }
}
