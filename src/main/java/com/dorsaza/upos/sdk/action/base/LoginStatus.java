package com.dorsaza.upos.sdk.action.base;

/**
 * 登录逻辑过程类型
 *
 */
public enum LoginStatus {
	
	/**
	 * 登录中
	 */
	LOGINING,
	
	/**
	 * 已登入
	 */
	LOGINED,
	
	/**
	 * 登出中
	 */
	LOGOUTING,
	
	/**
	 * 已登出
	 */
    LOGOUTED;
}
