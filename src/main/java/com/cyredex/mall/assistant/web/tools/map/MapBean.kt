package com.cyredex.mall.assistant.web.tools.map

import java.io.Serializable

/**
 * 地图bean实体类
 */
class MapBean : Serializable {
    /**
     * 经度
     */
    var longitude: String? = null

    /**
     * 纬度
     */
    var latitude: String? = null

    /**
     * 名称
     */
    var name: String? = null

    /**
     * 地址
     */
    var address: String? = null

    /**
     * 电话
     */
    var tel: String? = null
}
