/*
 * Produces a typed value; URequest.parseResponse calls run() to get its result.
 */
package cn.fenvonix.core.universal;

public interface URunnable<T> {

	T run();
}
