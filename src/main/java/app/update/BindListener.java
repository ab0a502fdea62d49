/*
 * Callback interface that reports when the update service has been bound.
 */
package app.update;

public interface BindListener {
	/**
	 * Receives the service stored on the client, which is null when the connection delivered a
	 * null binder.
	 */
	public void onBinded(AppUpdateService service);
}
