/*
 * Plays the audio file whose path comes from params, then replies success at once.
 */
package com.cyredex.mall.assistant.web.call

import com.alibaba.fastjson.JSON
import com.cyredex.mall.assistant.base.BaseLoadingActivity
import com.cyredex.mall.assistant.utils.MediaConnector
import com.cyredex.mall.assistant.web.bean.AudioBean
import com.cyredex.mall.assistant.web.bridge.XWebJSCall
import com.cyredex.mall.assistant.web.tools.JSONData

/**
 * 描述：播放音频文件
 */
class AudioPlayCall: AbstractCall {

    constructor(context: BaseLoadingActivity?,jsCall: XWebJSCall?):super(context,jsCall){}

    override fun done(callbackId: String?, action: String?, params: String?) {
        // If params are missing or unparseable, this step or the path access throws, and process
        // turns that into an error reply.
        val audioBean = JSON.parseObject(params, AudioBean::class.java)
        MediaConnector.getInstance().pushMusic(audioBean.path)
        MediaConnector.getInstance().play(MediaConnector.getInstance().size())
        MediaConnector.getInstance().popMusic()
        // Success is reported as soon as play has been requested, without waiting for playback.
        val result = JSONData.h5Result(callbackId,JSONData.successResult("success"))
        receiveMessage(result)
    }

}
