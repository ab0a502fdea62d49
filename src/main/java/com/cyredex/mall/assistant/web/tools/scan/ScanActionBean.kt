package com.cyredex.mall.assistant.web.tools.scan

import java.io.Serializable

/**
 *<pre>
 * @Package：com.cyredex.mall.assistant.web.tools.scan
 * @ClassName：ScanActionBean
 * @Description：保存扫描跳转页面的 title ， 跳转地址
 *
 *</pre>
 */
class ScanActionBean: Serializable {
    /**
     * Both fields stay null until filled in; consumers need to handle a missing title or target.
     */
    var title: String? = null
    var content: String? = null
}
