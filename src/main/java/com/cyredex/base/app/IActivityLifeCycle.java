/*
 * Adds nothing to the platform's activity lifecycle callbacks; it gives them a type in this
 * package.
 */
package com.cyredex.base.app;

import android.app.Application;

public interface IActivityLifeCycle extends Application.ActivityLifecycleCallbacks {
}
