/*
 * Stages that a card-slot action callback reports, from start to listening.
 */
package com.dorsaza.upos.sdk.action.cardslot;

/**
 * 设备事件acition回调状态
 *
 */
public enum CardSlotActionStage {

	
    /**
     * 开始接收事件
     */
    START_ACTION,

    /**
     * 设备准备就绪
     */
    START_LISTENER,

    LISTENED;


}
