/*
 * Checks that CasherView builds its pay-style grid from the rows MasterControlProvider serves and
 * acts on a tapped cell. Each test clears the shared static payStyles list, adds one row,
 * registers the provider under its authority, then builds the view inside a Robolectric activity,
 * sets the transaction JSON and taps the first cell. One test expects the tap to start an activity
 * for result that carries the row's last two fields and the JSON unchanged. The other expects a
 * fractional cash amount to be refused with a toast, and no activity to be started.
 */
package com.dorsaza.cashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.dorsaza.tss.mastercontrol.MasterControlProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CasherViewTest {

    @Test
    public void tappedPayStyleStartsItsTransaction() {
        // payStyles is static, so it keeps rows between tests; clearing it keeps an earlier test's
        // rows out of this grid.
        MasterControlProvider.payStyles.clear();
        // Field order is icon data, display name, then the two values that come back as the
        // appName and transId extras.
        MasterControlProvider.payStyles.add(new String[]{"iVBORw0KGgo=", "微信", "wechat", "scan"});
        // The provider is registered before CasherView is constructed, so the view has rows to
        // query.
        Robolectric.setupContentProvider(MasterControlProvider.class, MasterControlProvider.PAY_STYLE_AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CasherView view = new CasherView(activity);
        view.setTranData("{\"amt\":\"100\"}");
        GridView grid = (GridView) view.getChildAt(0);
        // Nine cells are expected although only one row is listed.
        assertEquals(9, grid.getAdapter().getCount());

        // A null view and id 0 are enough to fire the grid's item listener for position 0, the
        // listed row.
        grid.performItemClick(null, 0, 0);
        // getNextStartedActivityForResult gives null when nothing was started, so this line also
        // fails if the tap started nothing.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.dorsaza.evnevik.EvneVik", started.getComponent().getClassName());
        assertEquals("wechat", started.getStringExtra("appName"));
        assertEquals("scan", started.getStringExtra("transId"));
        assertEquals("{\"amt\":\"100\"}", started.getStringExtra("transData"));
    }

    @Test
    public void cashAmountThatIsNotWholeCentsIsRefused() {
        MasterControlProvider.payStyles.clear();
        MasterControlProvider.payStyles.add(new String[]{"iVBORw0KGgo=", "现金", "cash", "cash"});
        Robolectric.setupContentProvider(MasterControlProvider.class, MasterControlProvider.PAY_STYLE_AUTHORITY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CasherView view = new CasherView(activity);
        // The other test accepts "100", so amt is taken as a whole count; "12.50" carries a
        // fraction and must be refused.
        view.setTranData("{\"amt\":\"12.50\"}");
        ((GridView) view.getChildAt(0)).performItemClick(null, 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("金额格式错误", ShadowToast.getTextOfLatestToast());
    }
}
