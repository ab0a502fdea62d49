package com.dorsaza.upos.sdk.card.psam;

/**
 * PSAM卡状态
 */
public enum PsamCardState {
	/**
	 * 已初始化
	 */
	INITED,
	/**
	 * 已退出
	 */
	QUITED;
}
