package com.dorsaza.upos.sdk.card.industry;

/**
 * 工业设备卡状态
 */
public enum DalnoZaState {
	/**
	 * 已初始化
	 */
	INITED,
	/**
	 * 已退出
	 */
	QUITED;
}
