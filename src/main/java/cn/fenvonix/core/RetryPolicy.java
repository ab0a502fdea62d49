package cn.fenvonix.core;

/**
 * Counts extra attempts; nothing in the CallJar loop consults it.
 */
public interface RetryPolicy {

	/**
	 * Returns the current retry count.
	 */
	int getCurrentRetryCount();

	/** Returns true if another attempt should be made. */
	boolean retry();
}
