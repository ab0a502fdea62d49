/*
 * Callback for an integer status; a BaseCallback subtype that SystemManager's bind and login
 * methods take.
 */
package system.manager;

import printer4.BaseCallback;

public interface StatusListener extends BaseCallback {

	/**
	 * 状态返回接口定义
	 */
	public void onStatus(int status);
}
