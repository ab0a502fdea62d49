// Stand-in for the WeCom SDK's WWMediaLink (com.tencent.wework.api.model), not served on Maven
// Central: a web link shared to WeCom.
package com.tencent.wework.api.model;

import android.content.Intent;

public class WWMediaLink extends BaseMessage {
    public String thumbUrl;
    public String webpageUrl;
    public String title;
    public String description;

    @Override
    public void toIntent(Intent intent) {
        super.toIntent(intent);
        intent.putExtra("thumbUrl", thumbUrl).putExtra("webpageUrl", webpageUrl)
                .putExtra("title", title).putExtra("description", description);
    }
}
