// Stand-in for the WeCom SDK's IWWAPI (com.tencent.wework.api), not served on Maven Central: the
// app's handle on the WeCom client.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(BaseMessage message);
}
