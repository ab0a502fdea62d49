/*
 * Lists Bluetooth printers in an expandable list, with paired ones built by BtController and
 * nearby ones found by PrintBtManager discovery. Tapping one connects it under the key TOKEN.
 * refresh clears the list and mMapPrint, shows the paired group, then starts discovery. onBtDevice
 * adds only addresses not yet in mMapPrint, so each device is listed once. On Android 12 and
 * above, refresh waits until the scan and connect permissions are granted. showPaired rebuilds the
 * paired group after each connect attempt and after an OK result from the unpair screen.
 */
package com.cyredex.mall.assistant.web.tools.bt;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.cyredex.base.app.BaseExListActivity;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.bt.bean.BtChildBean;
import com.cyredex.mall.assistant.web.tools.bt.bean.BtGroupBean;
import com.cyredex.mall.assistant.web.tools.bt.dialog.LoadingDialog;
import com.cyredex.mall.assistant.web.tools.bt.viewholder.BtChildViewHolder;
import com.cyredex.mall.assistant.web.tools.bt.viewholder.BtGroupViewHolder;
import com.cyredex.mall.assistant.widget.EMartToast;
import com.cyredex.mall.assistant.widget.TitleBarView;
import com.cyredex.retail.btlib.print.IPrintDeviceDiscovery;
import com.cyredex.retail.btlib.print.PrintBtManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Bluetooth printers: the paired ones and those found nearby. Tapping one connects it as the
 * ticket printer ("Print00"); the arrow of a paired one opens CancelPairActivity.
 */
public class BtPrintersActivity extends BaseExListActivity<BtGroupBean, BtGroupViewHolder, BtChildBean, BtChildViewHolder>
        implements IPrintDeviceDiscovery, ExpandableListView.OnChildClickListener {

    public static final String TOKEN = "Print00";
    /**
     * Request code for the unpair screen. An OK result with this code reloads the paired group.
     */
    public static final int REQUEST_UNPAIR = 34;
    public static final int REQUEST_PERMISSION = 35;

    public TitleBarView mTitleView;
    public LoadingDialog mLoadingDialog;
    /**
     * Address to name of every device listed, so a device found again is not listed twice.
     */
    public HashMap<String, String> mMapPrint = new HashMap<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, BtPrintersActivity.class));
    }

    @Override
    public int getContent() {
        return R.layout.base_exlistview;
    }

    @Override
    public int exListViewId() {
        return R.id.ptr_list;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = findViewById(R.id.title_view);
        mTitleView.setTitle(R.string.printer_title_name);
    }

    @Override
    public void initListener() {
        super.initListener();
        mTitleView.setBackListener(v -> finish());
        mTitleView.setRightListener(v -> refresh());
        getListView().setOnChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Below Android 12 no runtime permission is asked and refresh runs now. Otherwise refresh
        // runs here only when requestPermissions returns true. In the other case it is left to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || requestPermissions(this,
                new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_PERMISSION)) {
            refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Refresh runs only when every requested permission was granted. An empty result array, as
        // Android gives when a request is cancelled, does nothing.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            refresh();
        }
    }

    /**
     * Lists the paired printers again and searches for others.
     */
    public void refresh() {
        // The map is cleared along with the list so devices seen in an earlier round can be listed
        // again.
        clear();
        mMapPrint.clear();
        showPaired();
        // The right title text shows the refreshing label until onBtDevice reports isFinish.
        mTitleView.showRightText(true, getString(R.string.printer_refreshing));
        PrintBtManager.getManager(this).startDiscovery(this, this);
    }

    public void showPaired() {
        BtController.clearPaired(this, getListData(), mMapPrint);
        List<BtChildBean> paired = BtController.generateBtChildPaired(this);
        // Paired addresses go into mMapPrint before the group is built, so discovery does not list
        // them a second time.
        for (BtChildBean child : paired) {
            mMapPrint.put(child.getBtDevice().getAddress(), child.getTitle());
        }
        BtController.generatePaired(this, getListData(), paired);
        showGroups();
    }

    public void showGroups() {
        notifyDataSetChanged();
        // Every group is expanded after each change, so new rows are visible without a tap.
        for (int i = 0; i < getListData().size(); i++) {
            getListView().expandGroup(i);
        }
    }

    @Override
    public void onBtDevice(Set<BluetoothDevice> devices, boolean change, boolean isFinish) {
        // devices can repeat ones already listed, and the map filter keeps only new addresses. The
        // list is rebuilt only when at least one new device was found.
        List<BtChildBean> found = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            if (!mMapPrint.containsKey(device.getAddress())) {
                BtChildBean child = BtController.generateBtChild(device);
                mMapPrint.put(device.getAddress(), child.getTitle());
                found.add(child);
            }
        }
        if (!found.isEmpty()) {
            BtController.generateAvailable(this, getListData(), found);
            showGroups();
        }
        if (isFinish) {
            mTitleView.showRightText(true, getString(R.string.printer_refresh));
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        BluetoothDevice device = getListData(groupPosition).get(childPosition).getBtDevice();
        PrintBtManager manager = PrintBtManager.getManager(this);
        // Tapping the printer already connected under TOKEN changes nothing, and the click is
        // still consumed.
        if (manager.isConnect(TOKEN) && TextUtils.equals(manager.getDeviceAddress(TOKEN), device.getAddress())) {
            return true;
        }
        // The dialog is created on the first connect and reused for later ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, getString(R.string.printer_connecting));
        }
        mLoadingDialog.show(getString(R.string.printer_connecting));
        manager.tryConnect(TOKEN, device.getAddress(), (printResult, blueResult, data) -> {
            mLoadingDialog.dismiss();
            // Only a blueResult of 8 shows the connected toast. Every other value shows the error
            // toast.
            if (blueResult == 8) {
                EMartToast.Companion.showRightToast(this, R.string.printer_toast_connected);
            } else {
                EMartToast.Companion.showWrongToast(this, R.string.printer_toast_connect_error);
            }
            // a device connected for the first time is paired now
            showPaired();
        });
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PrintBtManager gets every result before the unpair check.
        PrintBtManager.getManager(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNPAIR && resultCode == Activity.RESULT_OK) {
            showPaired();
        }
    }

    @Override
    protected void onDestroy() {
        // The discovery that refresh started is stopped, and any open connecting dialog is closed,
        // before the activity goes.
        PrintBtManager.getManager(this).stopDiscovery(this);
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getItemView(int itemViewType) {
        return BtGroupViewHolder.getContent(itemViewType);
    }

    @Override
    public int getItemView(int groupPosition, int childViewType) {
        return BtChildViewHolder.getContent(groupPosition, childViewType);
    }

    @Override
    public void updateViewAndData(int position, BtGroupBean item, BtGroupViewHolder viewHolder, boolean isExpanded) {
        viewHolder.update(position, item);
    }

    @Override
    public void updateViewAndData(int groupPosition, int childPosition, BtChildBean item, BtChildViewHolder viewHolder) {
        // Besides the item, the child holder gets its group bean and the full child list of that
        // group.
        viewHolder.update(groupPosition, childPosition, getListData().get(groupPosition), getListData(groupPosition), item);
    }

    @Override
    public BtGroupViewHolder getViewHolder(View convertView, int type) {
        BtGroupViewHolder holder = new BtGroupViewHolder(convertView);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public BtChildViewHolder getViewHolder(int groupPosition, View convertView, int type) {
        return new BtChildViewHolder(convertView);
    }
}
