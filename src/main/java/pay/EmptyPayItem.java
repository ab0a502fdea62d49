/*
 * A PayItem that does nothing: its name is empty, it has no icon, and pay ignores its data.
 */
package pay;

import android.graphics.Bitmap;

/**
 * 空白的PayItem。
 */

public class EmptyPayItem implements PayItem {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public void pay(String data) {
    }
}
