/*
 * Runs a request and returns its response, or throws an ErrorException.
 */
package cn.fenvonix.core;

public interface Perform {
	 Response execute(Request request) throws ErrorException;
}
