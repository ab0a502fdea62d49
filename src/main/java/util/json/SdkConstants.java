/*
 * Shared constants: a data size cap of 256 KiB (262144 bytes), plus API and SDK version strings
 * and the key names for them.
 */
package util.json;

public interface SdkConstants {
	public static final int MAX_DATA_SIZE = 256 * 1024;
	public static final String API_VERSION = "1.1.8";
	public static final String SDK_VERSION = "1.1.10";

	public static final String EXTRA_KEY_API_VERSION = "API_VERSION";
	public static final String EXTRA_KEY_SDK_VERSION = "SDK_VERSION";
}
