// Stand-in for the WeCom SDK's BaseMessage (com.tencent.wework.api.model), not served on Maven
// Central: a message for the WeCom client and the app that sends it.
package com.tencent.wework.api.model;

import android.content.Intent;

public abstract class BaseMessage {
    public String appPkg;
    public String appName;
    public String appId;
    public String agentId;

    public void toIntent(Intent intent) {
        intent.putExtra("appPkg", appPkg).putExtra("appName", appName)
                .putExtra("appId", appId).putExtra("agentId", agentId);
    }
}
