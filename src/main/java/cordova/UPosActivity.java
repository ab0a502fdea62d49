package cordova;

import org.apache.cordova.DroidGap;

/**
 * Cordova版插件入口
 */
public class UPosActivity extends DroidGap {

	/**
	 * Set by the UPosPlugin constructor, so it holds the most recently created plugin.
	 */
	public static UPosPlugin uposPlugIn = null;

}
