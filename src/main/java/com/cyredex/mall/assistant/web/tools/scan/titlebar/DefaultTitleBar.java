/*
 * A text-only title bar. getContent returns 0 for every position, so no stub is inflated and
 * initLayoutView is never reached. setData only sets the title text when the title view was found.
 */
package com.cyredex.mall.assistant.web.tools.scan.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * <p>
 * 描述：默认标题头
 */

public class DefaultTitleBar extends AbstractTitleBar<String> {

    public DefaultTitleBar(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public int getContent(int pos) {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayoutView(int pos, View view) {

    }

    @Override
    public void setData(String data) {
        if (dc_title_tv != null) {
            dc_title_tv.setText(data);
        }
    }
}
