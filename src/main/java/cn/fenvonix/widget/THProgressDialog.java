/*
 * Platform ProgressDialog subclass that adds no behavior; each constructor passes its arguments
 * straight to the parent.
 */
package cn.fenvonix.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class THProgressDialog extends ProgressDialog {

    public THProgressDialog(Context context) {
        super(context);
    }

    public THProgressDialog(Context context, int theme) {
        super(context, theme);
    }

}
