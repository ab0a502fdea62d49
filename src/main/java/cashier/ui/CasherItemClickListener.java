/*
 * Handles a tap on a payment tile: it takes the PayProvider at the tapped position from the
 * CasherView's adapter and calls its pay method with the value returned by CasherView.transDataOf.
 */
package cashier.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dorsaza.cashier.CasherView;

import payment.PayProvider;

public class CasherItemClickListener implements AdapterView.OnItemClickListener {
    public final CasherView cashierView;

    public CasherItemClickListener(CasherView cashierView) {
        this.cashierView = cashierView;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        CasherAdapter adapter = CasherView.adapterOf(cashierView);
        PayProvider payProvider = adapter.getItem(i);
        payProvider.pay(CasherView.transDataOf(cashierView));
    }
}
