package com.zhihu.matisse.listener;

/**
 * Receives the permissions that still have to be requested.
 */
public interface RequestPermissionListener {
    /**
     * 需要申请的权限
     * @param perms perms
     */
    void needPermission(String[] perms);
}
