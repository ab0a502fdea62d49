/*
 * Static checks on phone-number strings: isMobile applies a strict pattern, while isPhoneStr first
 * strips spaces and then checks only length and digits.
 */
package com.cyredex.mall.assistant.utils

import java.util.regex.Pattern

/**
 * @className: com.cyredex.mall.assistant.utils.CommonUtils
 * @Decription:  通用工具类，但业务保留类
 */
class CommonUtils {
    companion object {
        /**
         * 验证手机号
         */
        fun isMobile(str: String?): Boolean {
            val reg = "^[1][\\d]{10}$" //"[1]"代表第1位为数字1，"[\\d]"代表第二位可以为0-9的数字，"{10}"代表后面是可以是0～9的数字，有10位。
            // For example, 13800000000 passes. 138 0000 0000 fails here because of the spaces but
            // passes isPhoneStr.
            return !(str == null || str.isEmpty()) && Pattern.compile(reg).matcher(str).matches()
        }

        fun isPhoneStr(phone: String?): Boolean {
            if (phone == null) return false
            // Trims control characters and spaces from both ends, then removes every inner space.
            // 23800000000 still passes, since no leading 1 is required.
            val phoneTrim = phone.trim { it <= ' ' }.replace(" ".toRegex(), "")
            return phoneTrim.length == 11 && isNumPre(phoneTrim)
        }

        fun isNumPre(str: String?): Boolean {
            if (str == null || str.isEmpty())
                return false
            for (c in str) {
                // Character.isDigit also accepts Unicode digits, not only 0-9. An empty string has
                // already returned false above.
                if (!Character.isDigit(c)) {
                    return false
                }
            }
            return true
        }
    }
}
