/*
 * Exposes this client library's version as a constant string for callers to read.
 */
package app.update;

public class SdkInfo {

	public static final String VERSION = "2.0.7";
}
