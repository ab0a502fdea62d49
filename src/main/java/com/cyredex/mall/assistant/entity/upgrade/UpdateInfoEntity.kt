/*
 * Models an update check response: the envelope's status plus a data block that can carry patch
 * details, full version details, or both.
 */
package com.cyredex.mall.assistant.entity.upgrade

import com.cyredex.mall.assistant.entity.BaseEntity
import java.io.Serializable

class UpdateInfoEntity : BaseEntity() {
    var data: DataBean? = null

    /**
     * Either patchInfo or versionInfo may be null, and nothing here requires that one of them is
     * set.
     */
    class DataBean : Serializable {
        var patchInfo: PatchInfo? = null
        var versionInfo: VersionInfo? = null
    }

    /**
     * Every field is a nullable string, so callers must null-check values and convert numbers such
     * as patchSeq or versionNo themselves.
     */
    class PatchInfo : Serializable {
        var packUrl: String? = null
        var patchSeq: String? = null
        var patchDesc: String? = null
        var packMd5: String? = null
        var patchNo: String? = null
        var versionNo: String? = null
    }

    class VersionInfo : Serializable {
        var packUrl: String? = null
        var updateCancelText: String? = null
        var updateOkText: String? = null
        var updateSourceType: String? = null
        var versionDesc: String? = null
        var updateTipText: String? = null
        var versionSeq: String? = null
        var packMd5: String? = null
        var updateType: String? = null
        var versionNo: String? = null
    }
}
