/*
 * Gives device tests one way to reach the device service: bind maps the client's bind intent to a
 * new DeviceServiceHost, and login does that and then logs in and waits. await pumps the main
 * looper so queued callbacks run inside Robolectric. Tests change the returned host's fields to
 * set up each case.
 */
package com.dorsaza.upos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import app.action.ServiceAction;
import com.dorsaza.upos.sdk.action.base.LoginStatus;
import com.dorsaza.upos.uapi.DeviceServiceHost;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import system.manager.SystemManager;

/** Registers the device-service stand-in for the client's bind intent and logs in through SystemManager. */
final class UposHost {
    /**
     * Static, so login resets it before each login call.
     */
    static int status = -100;

    static DeviceServiceHost bind() {
        // Clears any ServiceAction left by an earlier test, so the client binds again and reaches
        // this new host.
        ServiceAction.instance = null;
        DeviceServiceHost host = new DeviceServiceHost();
        Application app = RuntimeEnvironment.getApplication();
        // Must equal the intent the client binds with; otherwise Robolectric does not hand out
        // this host.
        Intent intent = new Intent(DeviceServiceHost.ACTION).setPackage(DeviceServiceHost.PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(DeviceServiceHost.PACKAGE, "DeviceService"), host);
        return host;
    }

    static DeviceServiceHost login() throws Exception {
        DeviceServiceHost host = bind();
        // Reset because this static field still holds the previous login's status.
        status = -100;
        SystemManager.getInstance().deviceServiceLogin(RuntimeEnvironment.getApplication(), null, "12345678", s -> status = s);
        await(() -> status != -100);
        return host;
    }

    /** Runs the main looper until the condition holds (5 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Stops when the condition holds or the round limit is hit, and does not throw when the
        // limit is hit.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs work posted by the callback that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean loggedIn() {
        // Null until a bind has created the instance; only LOGINED counts as logged in.
        return ServiceAction.getInstance() != null && ServiceAction.getInstance().getState() == LoginStatus.LOGINED;
    }
}
