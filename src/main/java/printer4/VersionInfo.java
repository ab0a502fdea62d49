package printer4;

/**
 * This class holds version info for the SDK.
 * 
 */
public class VersionInfo {
	/**
	 * SDK Version.
	 */
	public static final String NAME = "2.0.1";
 	/**
 	 * Build flag for this SDK, kept separate from the NAME version string.
 	 */
 	public static final String UMS_UPOS4SDK_VERSIONINFO_FLAG = "upos4sdk20181010";
}
