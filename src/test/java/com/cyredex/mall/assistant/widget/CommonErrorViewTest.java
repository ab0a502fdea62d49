/*
 * Builds one CommonErrorView inside a MainActivity that Robolectric started, then calls the state
 * methods in turn on that same instance. After each call it checks the resource id the picture's
 * drawable was created from and the description text. Because one ImageView and one TextView are
 * reused, each check also shows that the previous state's content was replaced. The reload text is
 * clicked last to check that the listener runs.
 */
package com.cyredex.mall.assistant.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyredex.mall.assistant.MainActivity;
import com.cyredex.mall.assistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The status view's three states, each with its picture and text, and its reload button. */
@RunWith(RobolectricTestRunner.class)
public class CommonErrorViewTest {

    @Test
    public void eachStateShowsItsPictureAndText() {
        // The view is given an activity context; setupActivity brings MainActivity up to resumed.
        CommonErrorView view = new CommonErrorView(Robolectric.setupActivity(MainActivity.class));
        ImageView picture = view.findViewById(R.id.iv_status);
        TextView text = view.findViewById(R.id.tv_status_desc);

        view.showNetError();
        assertEquals(R.mipmap.img_ip_no_network, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals("网络不可用", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());

        // An empty string still gives the default "暂无数据" text.
        view.showEmpty("");
        assertEquals(R.mipmap.img_ip_no_search, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals("暂无数据", text.getText().toString());

        view.showOtherError();
        assertEquals(R.mipmap.img_ip_no_load, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertEquals("加载失败", text.getText().toString());

        // A one-element array lets the lambda record the click.
        boolean[] reloaded = {false};
        view.setReloadListener(v -> reloaded[0] = true);
        TextView reload = view.findViewById(R.id.tv_reload);
        assertEquals("重新加载", reload.getText().toString());
        reload.performClick();
        assertTrue(reloaded[0]);
    }
}
