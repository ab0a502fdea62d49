/*
 * Shows a list of PayProvider entries as tiles, each a 120 by 120 dp box holding a 45 dp square
 * icon above the provider's name in 13 dip dark grey text. setItems replaces the whole list,
 * passes it to CasherView.padItemsOf and then notifies observers. getView builds a tile's views
 * once, keeps them in a CasherViewHolder stored as the tile's tag, and on later calls only rebinds
 * them. The context and the tile background both come from the CasherView given at construction.
 */
package cashier.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsaza.cashier.CasherView;

import java.util.ArrayList;
import java.util.List;

import payment.PayProvider;

import display.ViewUtils;

public class CasherAdapter extends BaseAdapter {
    public final CasherView cashierView;
    /**
     * The list is owned by the adapter. getItem casts each element to PayProvider, so an element
     * of any other type throws ClassCastException when its row is drawn or clicked.
     */
    public List items = new ArrayList();

    public CasherAdapter(CasherView cashierView) {
        this.cashierView = cashierView;
    }

    public CasherAdapter(CasherView cashierView, CasherAdapter other) {
        this(cashierView);
    }

    public static void setItemsOf(CasherAdapter adapter, List paymentMethods) {
        adapter.setItems(paymentMethods);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PayProvider getItem(int i) {
        // An index outside 0 to getCount()-1 throws IndexOutOfBoundsException from the list.
        return (PayProvider)items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever setItems changes the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CasherViewHolder viewHolder = null;
        View refView;
        PayProvider payProvider = getItem(i);
        // A null view means there is no old row to reuse. A non-null view already carries a holder
        // in its tag.
        if (view == null) {
            viewHolder = new CasherViewHolder(this);
            LinearLayout rootContainer = new LinearLayout(cashierView.getContext());
            rootContainer.setOrientation(LinearLayout.VERTICAL);
            rootContainer.setGravity(Gravity.CENTER);
            rootContainer.setBackground(CasherView.backgroundOf(cashierView));
            // icon & name
            LinearLayout contentLayout = new LinearLayout(cashierView.getContext());
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.setGravity(Gravity.CENTER);
            // icon
            viewHolder.icon = new ImageView(cashierView.getContext());
            viewHolder.icon.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewUtils.dp2px(cashierView.getContext(), 45), ViewUtils.dp2px(cashierView.getContext(), 45));
            contentLayout.addView(viewHolder.icon, iconParams);
            // name
            viewHolder.name = new TextView(cashierView.getContext());
            viewHolder.name.setTextColor(Color.rgb(51, 51, 51));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            viewHolder.name.setIncludeFontPadding(false);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            nameParams.setMargins(0, ViewUtils.dp2px(cashierView.getContext(), 6), 0, 0);
            contentLayout.addView(viewHolder.name, nameParams);
            // add contentLayout to rootContainer
            rootContainer.addView(contentLayout, new LinearLayout.LayoutParams(ViewUtils.dp2px(cashierView.getContext(), 120), ViewUtils.dp2px(cashierView.getContext(), 120)));
            // The else branch reads this tag back to reuse the icon and name views instead of
            // building new ones.
            rootContainer.setTag(viewHolder);
            refView = rootContainer;
        } else {
            viewHolder = (CasherViewHolder) view.getTag();
            refView = view;
        }
        // Set icon and name
        viewHolder.icon.setImageBitmap(payProvider.getIcon());
        // Binding the name, like the icon just above, runs for new and recycled tiles alike, so a
        // reused tile never keeps the previous provider's image or text.
        viewHolder.name.setText(payProvider.getName());

        return refView;
    }

    public final void setItems(List paymentMethods) {
        // Clearing and then copying means the adapter keeps its own list. A null argument makes
        // addAll throw after the clear, which leaves the list empty.
        this.items.clear();
        this.items.addAll(paymentMethods);
        CasherView.padItemsOf(this.cashierView, items);
        notifyDataSetChanged();
    }
}
