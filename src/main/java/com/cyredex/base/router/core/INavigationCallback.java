/*
 * Alias of ARouter's NavigationCallback that declares no extra methods.
 */
package com.cyredex.base.router.core;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;

public interface INavigationCallback extends NavigationCallback {
}
