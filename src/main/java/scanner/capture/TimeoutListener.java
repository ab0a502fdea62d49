/*
 * Callback that InactivityTimer runs on its timer thread when the countdown expires.
 */
package scanner.capture;

public interface TimeoutListener {
	public void onTimeOut();
}
