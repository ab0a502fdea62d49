/*
 * Subclasses JPush's JPushMessageReceiver. Every override calls the superclass, and three of them
 * first log the incoming message or notification under the JPushBroadcastReceiver tag.
 */
package com.cyredex.mall.assistant.third.jpush

import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.cyredex.mall.assistant.utils.EmLog

class PushMessageReceiver : JPushMessageReceiver() {
    /**
     * 收到消息
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        // The safe call makes a null message log as the text null instead of throwing.
        EmLog.v("JPushBroadcastReceiver", "onMessage new a" + customMessage?.message)
        super.onMessage(context, customMessage)
    }

    /**
     * Tag and check-tag results, in-app clicks and multi-action clicks are passed to the
     * superclass unchanged.
     */
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        // The notification is logged through its toString, and a null argument prints as null.
        EmLog.v("JPushBroadcastReceiver", "onMessage new  " + notificationMessage)
        super.onNotifyMessageOpened(context, notificationMessage)
    }

    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        // Arrival uses the same tag and text shape as the opened case, so the two log lines differ
        // only in their spacing.
        EmLog.v("JPushBroadcastReceiver", "onMessage new " + notificationMessage)
        super.onNotifyMessageArrived(context, notificationMessage)
    }

    override fun onInAppMessageClick(context: Context?, notificationMessage: NotificationMessage?) {
        super.onInAppMessageClick(context, notificationMessage)
    }

    override fun onMultiActionClicked(context: Context?, intent: Intent?) {
        super.onMultiActionClicked(context, intent)
    }
}
