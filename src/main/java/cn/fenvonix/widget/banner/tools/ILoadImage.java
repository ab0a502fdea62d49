/*
 * Callback that loads a data item's image into a page view.
 */
package cn.fenvonix.widget.banner.tools;

import android.view.View;

public interface ILoadImage {
    void display(int position, View containView, Object object);
}
