package com.zhihu.matisse.listener;

import androidx.fragment.app.FragmentActivity;

/**
 * Hook that lets the caller take over a permission request instead of the default handling.
 */
public interface OnPermissionListener {
    /**
     * 处理权限申请，返回值表示是否已经自行处理了
     * @param context Context
     * @param permission permission
     * @return true: 已经自行处理
     */
    boolean onApply(FragmentActivity context, String permission);
}
