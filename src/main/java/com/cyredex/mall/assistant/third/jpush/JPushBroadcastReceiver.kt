/*
 * Receives JPush broadcasts, plays a sound chosen by the push's type code, then forwards the
 * parsed push to every registered web page callback. onReceive routes custom messages to
 * handlingMessageReceive and notifications to handlingNotifyReceive. Both handlers URL-decode the
 * payload and parse it into a PushBean. They then parse a nested JSON string from that bean into a
 * MsgDataBean and map its t field to a MediaConnector sound number. notifyH5 wraps the bean and
 * posts it under the name THPush to each entry of the app's jsCallMap.
 */
package com.cyredex.mall.assistant.third.jpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.utils.EmLog
import com.cyredex.mall.assistant.utils.MediaConnector
import com.cyredex.mall.assistant.web.bean.PushBean
import com.cyredex.mall.assistant.web.bean.ResultBean
import com.cyredex.mall.assistant.web.tools.JSONData

import java.net.URLDecoder

class JPushBroadcastReceiver : BroadcastReceiver() {
    @JvmField
    val IGNORED_EXTRAS_KEYS = listOf(
            "cn.jpush.android.TITLE",
            "cn.jpush.android.MESSAGE",
            "cn.jpush.android.APPKEY",
            "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
            "key_show_entity",
            "platform"
    )

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws here before any logging. A null action matches neither exact
        // comparison and then fails at the third check's non-null assertion.
        val action = intent!!.action
        EmLog.v("JPushBroadcastReceiver", "handlingMessageReceive " + intent.action + " msg:" + intent.getStringExtra("cn.jpush.android.MESSAGE"))
        when {
            "cn.jpush.android.intent.MESSAGE_RECEIVED" == action -> {
                handlingMessageReceive(intent)
            }
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED" == action -> {
                handlingNotifyReceive(intent)
            }
            "cn.jpush.android.intent.NOTIFICATION_OPENED".compareTo(action!!, true) == 0 -> {

            }
        }
    }

    /**
     * Reads the custom message text, where the sound type sits in the bean's data field as a
     * second JSON string.
     */
    fun handlingMessageReceive(intent: Intent) {
        var msg: String? = intent.getStringExtra("cn.jpush.android.MESSAGE")
        EmLog.v("JPushBroadcastReceiver", "handlingMessageReceive " + intent.action + " msg:" + msg)
        var msgBean: PushBean? = null
        if (!TextUtils.isEmpty(msg)) {
            try {
                // Payloads arrive URL-encoded, so %XX escapes and plus signs are turned back into
                // characters before parsing. A malformed escape throws and is caught below.
                msg = URLDecoder.decode(msg, "UTF-8")
                EmLog.v("JPushBroadcastReceiver", "handlingMessageReceive decode " + intent.action + " msg:" + msg)
                msgBean = JSON.parseObject(msg, PushBean::class.java)
                msgBean?.let {
                    // data is itself JSON text, so it is parsed a second time. If this fails,
                    // msgBean is already set and is still sent to the page.
                    val dt: PushBean.MsgDataBean? = JSON.parseObject(it.data, PushBean.MsgDataBean::class.java)
                    dt?.let {
                        if (!TextUtils.isEmpty(dt.t)) {
                            // Maps type code to sound: 1, 2 and 3 play the same number, 11 plays
                            // 4, 12 and 13 both play 5, 4 plays 6, 5 plays 7 and 6 plays 8. Any
                            // other code plays nothing; for example, data {"t":"13"} plays 5.
                            when {
                                dt.t.equals("1", true) -> {
                                    MediaConnector.getInstance().play(1)
                                }
                                dt.t.equals("2", true) -> {
                                    MediaConnector.getInstance().play(2)
                                }
                                dt.t.equals("3", true) -> {
                                    MediaConnector.getInstance().play(3)
                                }
                                dt.t.equals("11", true) -> {
                                    MediaConnector.getInstance().play(4)
                                }
                                dt.t.equals("12", true) -> {
                                    MediaConnector.getInstance().play(5)
                                }
                                dt.t.equals("13", true) -> {
                                    MediaConnector.getInstance().play(5)
                                }
                                dt.t.equals("6", true) -> {
                                    MediaConnector.getInstance().play(8)
                                }
                                dt.t.equals("4", true) -> {
                                    MediaConnector.getInstance().play(6)
                                }
                                dt.t.equals("5", true) -> {
                                    MediaConnector.getInstance().play(7)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs even for an empty message, and notifyH5 then does nothing because msgBean is null.
        notifyH5(msgBean)
    }


    /**
     * Follows the same flow for notifications, but the payload comes from the EXTRA extra and the
     * type code comes from the bean's spw field instead of data.
     */
    fun handlingNotifyReceive(intent: Intent) {
        var msg: String? = intent.getStringExtra("cn.jpush.android.EXTRA")
        EmLog.v("JPushBroadcastReceiver", "handlingMessageReceive " + intent.action + " msg:" + msg)
        var msgBean: PushBean? = null
        if (!TextUtils.isEmpty(msg)) {
            try {
                msg = URLDecoder.decode(msg, "UTF-8")
                EmLog.v("JPushBroadcastReceiver", "handlingMessageReceive decode " + intent.action + " msg:" + msg)
                msgBean = JSON.parseObject(msg, PushBean::class.java)
                msgBean?.let {
                    val dt: PushBean.MsgDataBean? = JSON.parseObject(it.spw, PushBean.MsgDataBean::class.java)
                    dt?.let {
                        if (!TextUtils.isEmpty(dt.t)) {
                            when {
                                dt.t.equals("1", true) -> {
                                    MediaConnector.getInstance().play(1)
                                }
                                dt.t.equals("2", true) -> {
                                    MediaConnector.getInstance().play(2)
                                }
                                dt.t.equals("3", true) -> {
                                    MediaConnector.getInstance().play(3)
                                }
                                dt.t.equals("11", true) -> {
                                    MediaConnector.getInstance().play(4)
                                }
                                dt.t.equals("12", true) -> {
                                    MediaConnector.getInstance().play(5)
                                }
                                dt.t.equals("13", true) -> {
                                    MediaConnector.getInstance().play(5)
                                }
                                dt.t.equals("6", true) -> {
                                    MediaConnector.getInstance().play(8)
                                }
                                dt.t.equals("4", true) -> {
                                    MediaConnector.getInstance().play(6)
                                }
                                dt.t.equals("5", true) -> {
                                    MediaConnector.getInstance().play(7)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Sits inside the non-empty check, so a notification without extras never reaches
            // notifyH5.
            notifyH5(msgBean)
        }
    }

    fun notifyH5(msgBean: PushBean?) {
        if (EMartApp.instance?.jsCallMap != null && msgBean != null) {
            var resultBean = ResultBean()
            // The bean is serialized, stored as the result string, and then the wrapper is
            // serialized again, so the page receives the push as escaped JSON text inside result.
            var str = JSON.toJSONString(msgBean)
            resultBean.result = str
            str = JSON.toJSONString(resultBean)
            EmLog.v("JPushBroadcastReceiver", "receiveMessage  jsCall  msg:$str")
            // Every callback in the map gets the same message, and null entries are skipped by the
            // safe call.
            EMartApp.instance!!.jsCallMap!!.forEach { (_, v) ->
                v?.receiveMessage(JSONData.postH5("THPush", JSONData.pushResult(str)))
            }
        }
    }
}
