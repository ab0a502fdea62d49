/*
 * Holds an API version string that is separate from, and differs from, the one in SdkConstants.
 */
package util.json;

public interface VersionConstants {
	public static final String API_VERSION = "1.1.0";
}
