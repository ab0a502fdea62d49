/*
 * Holds the icon and name views that CasherAdapter.getView creates, so a recycled tile can be
 * rebound without rebuilding it.
 */
package cashier.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class CasherViewHolder {
    public final CasherAdapter adapter;
    public ImageView icon;
    public TextView name;

    public CasherViewHolder(CasherAdapter adapter) {
        this.adapter = adapter;
    }
}
