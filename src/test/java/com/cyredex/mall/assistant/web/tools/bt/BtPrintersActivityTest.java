/*
 * Drives the printer list screen and the unpair screen under Robolectric. Both tests start from
 * PrintBtManagerTest.bondedPrinter, which leaves Bluetooth on, one bonded "BT-58" at
 * 00:11:22:33:44:55 and the print manager's singletons reset. The first test feeds an ACTION_FOUND
 * broadcast and lays the list out by hand to get real row views. It then taps the bonded row and
 * polls until the activity's loading dialog closes before checking the manager's stored address.
 * The second test clicks unpair and checks the finished screen's result.
 */
package com.cyredex.mall.assistant.web.tools.bt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cyredex.mall.assistant.R;
import com.cyredex.retail.btlib.print.PrintBtManager;
import com.cyredex.retail.btlib.print.PrintBtManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BtPrintersActivityTest {

    @Test
    public void listShowsBondedAndFoundPrintersAndConnectsTheTappedOne() throws Exception {
        BluetoothDevice printer = PrintBtManagerTest.bondedPrinter();
        BtPrintersActivity activity = Robolectric.buildActivity(BtPrintersActivity.class).setup().get();
        ExpandableListView list = activity.findViewById(R.id.ptr_list);
        // Group 0 holds the bonded printers, and its first child's title is the name bondedPrinter
        // gave the device.
        assertEquals("BT-58", activity.getListData(0).get(0).getTitle());

        // discovery finds one more printer: it is listed under the available ones
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, other));
        // The broadcast is only delivered when the main looper runs, so the receiver has not yet
        // updated the list before this idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, activity.getListData().size());
        // The found device was given no name, and its row under group 1 is titled with its
        // address.
        assertEquals("00:11:22:33:44:66", activity.getListData(1).get(0).getTitle());

        // An ExpandableListView creates no row views until it is measured and laid out, so
        // getChildAt would return null without these two steps.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Position 0 is group 0's header, so the view at 1 is the first bonded printer's row.
        View row = list.getChildAt(1);
        assertEquals("BT-58", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Flat position 1 is child 0 of group 0, which is the BT-58 row checked above.
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        // connected once the "connecting" dialog is gone
        PrintBtManagerTest.waitFor(() -> !activity.mLoadingDialog.isShowing());
        assertEquals(printer.getAddress(), PrintBtManager.getManager(activity).getDeviceAddress("Print00"));
        // Laying out again rebinds the rows after the connection, so the connected row's status
        // view can show.
        list.layout(0, 0, 720, 1280);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void cancelPairUnbondsThePrinter() {
        BluetoothDevice printer = PrintBtManagerTest.bondedPrinter();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelPairActivity.class).putExtra("device", printer);
        CancelPairActivity activity = Robolectric.buildActivity(CancelPairActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_unpair).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // removeBond ran: the Bluetooth settings, the way out when it cannot, were not opened
        org.junit.Assert.assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
