// Stand-in for the WeCom SDK's WWAPIFactory (com.tencent.wework.api), not served on Maven Central.
// The WeCom client is a host program: it counts as installed when the package manager knows its
// package, and a message goes to it as an activity intent carrying the message's fields.
package com.tencent.wework.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.wework.api.model.BaseMessage;

public class WWAPIFactory {
    public static final String WEWORK_PACKAGE = "com.tencent.wework";
    public static final String ACTION_SEND = "com.tencent.wework.api.SEND";

    public static IWWAPI createWWAPI(final Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendMessage(BaseMessage message) {
                if (!isWWAppInstalled()) return false;
                Intent intent = new Intent(ACTION_SEND).setPackage(WEWORK_PACKAGE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("schema", schema);
                message.toIntent(intent);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
