/*
 * Shows SelectMartDialog over MainActivity and swaps two marts into its list. It checks each row's
 * checkbox before and after a tap, and that the close button removes the dialog.
 */
package com.cyredex.mall.assistant.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyredex.mall.assistant.MainActivity;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.entity.user.MartEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mart picker: one mart selected at a time, the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class SelectMartDialogTest {

    private static MartEntity mart(String name, boolean selected) {
        MartEntity mart = new MartEntity();
        mart.setName(name);
        mart.setSelect(selected);
        return mart;
    }

    /**
     * An exact 1000 by 1000 measure and layout makes the RecyclerView create and bind its rows as
     * children, so getChildAt can find them; the pass is repeated after each change.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static int checkbox(RecyclerView list, int row) {
        // Tells selected from normal by reading, through the drawable's shadow, which resource the
        // row's checkbox drawable was made from.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedMartBecomesTheOnlySelectedOne() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        SelectMartDialog dialog = new SelectMartDialog();
        dialog.show(activity.getSupportFragmentManager(), "marts");
        // Idling lets the show transaction commit, so the dialog's view exists before it is used.
        shadowOf(Looper.getMainLooper()).idle();
        MartEntity first = mart("东区店", true), second = mart("西区店", false);
        // The list returned by getDataMartList is changed in place and the adapter notified, so
        // the test relies on the adapter showing that same list.
        dialog.getDataMartList().clear();
        dialog.getDataMartList().add(first);
        dialog.getDataMartList().add(second);
        RecyclerView list = dialog.requireView().findViewById(R.id.rcv_list);
        list.getAdapter().notifyDataSetChanged();
        laidOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("西区店", ((TextView) list.getChildAt(1).findViewById(R.id.tv_mall_name)).getText().toString());
        assertEquals(R.mipmap.icon_checkbox_selected, checkbox(list, 0));
        assertEquals(R.mipmap.icon_checkbox_normal, checkbox(list, 1));

        // The tap must select the second mart and clear the first on the entities themselves; a
        // new layout pass rebinds the checkboxes.
        list.getChildAt(1).performClick();
        laidOut(list);
        assertTrue(second.isSelect());
        assertFalse(first.isSelect());
        assertEquals(R.mipmap.icon_checkbox_normal, checkbox(list, 0));
        assertEquals(R.mipmap.icon_checkbox_selected, checkbox(list, 1));

        dialog.requireView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
