/*
 * Alias of ARouter's ILogger that adds no members of its own.
 */
package com.cyredex.base.router.core;

import com.alibaba.android.arouter.facade.template.ILogger;

public interface ILog extends ILogger {
}
