/*
 * Receives update events through empty default handlers, so a subclass overrides only the ones it
 * needs.
 */
package app.update;

public abstract class UpdateListener {
	
	/**
	 * 下载状态变更回调
	 */
	public void onStateChanged(int state) {

	}
	
	/**
	 * 下载版本信息结果回调
	 */
	public void onCheckUpdateResult(int state, AppInfo info) {

	}
	
	/**
	 * 下载进度回调
	 */
	public void onProgress(int progress) {

	}
}
