/*
 * Serializable holder for an ArrayList of URL strings, null until assigned.
 */
package com.cyredex.mall.assistant.web.bean

import java.io.Serializable
import java.util.ArrayList

class UrlBean : Serializable {
    var urls: ArrayList<String>? = null
}
