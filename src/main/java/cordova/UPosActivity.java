package cordova;

import android.content.Intent;

import org.apache.cordova.DroidGap;

/**
 * Cordova版插件入口
 */
public class UPosActivity extends DroidGap {

	/**
	 * Set by the UPosPlugin constructor, so it holds the most recently created plugin.
	 */
	public static UPosPlugin uposPlugIn = null;

	/**
	 * Results of the master control's activities go on to the plug-in that started them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (uposPlugIn != null) {
			uposPlugIn.onActivityResult(requestCode, resultCode, intent);
		}
	}

}
