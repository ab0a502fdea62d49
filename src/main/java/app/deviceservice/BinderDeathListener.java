/*
 * Callback contract with a single binderDied notification, built on BaseCallback.
 */
package app.deviceservice;

import printer4.BaseCallback;

public interface BinderDeathListener extends BaseCallback {
	void binderDied();
}
