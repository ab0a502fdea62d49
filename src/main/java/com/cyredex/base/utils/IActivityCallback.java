/*
 * Contract for entries of ActivityCallbackManager: an identifier used as a key and a notification
 * hook.
 */
package com.cyredex.base.utils;

/**
 * 用于在跨activity进行通信时让当前和被通知的activity能不停的设值，取消注册等操作！
 * 
 */
public interface IActivityCallback {

	public String getIdentifier(); // 返回activity此次的标识符

	public void onActivityCallback(IActivityCallback activity, Object data); // 通知activity的回调方法

}
