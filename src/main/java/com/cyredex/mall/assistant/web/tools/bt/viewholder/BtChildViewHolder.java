/*
 * Binds one device row of the printer list. It shows the device title, picks a background by the
 * row's position, hides the divider on the first row, and shows either a connected label or an
 * arrow. The arrow carries the row's device as its tag. Clicking the arrow opens
 * CancelPairActivity for that device with REQUEST_UNPAIR as the request code.
 */
package com.cyredex.mall.assistant.web.tools.bt.viewholder;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyredex.base.app.IView;
import com.cyredex.mall.assistant.R;
import com.cyredex.mall.assistant.web.tools.bt.BtPrintersActivity;
import com.cyredex.mall.assistant.web.tools.bt.CancelPairActivity;
import com.cyredex.mall.assistant.web.tools.bt.bean.BtChildBean;
import com.cyredex.mall.assistant.web.tools.bt.bean.BtGroupBean;
import com.cyredex.retail.btlib.print.PrintBtManager;

import java.util.List;

public class BtChildViewHolder implements IView, View.OnClickListener {

    public TextView tv_name;
    public ViewGroup cl_layout;
    public View view_line;
    public TextView tv_status;
    public ImageView iv_arrow;
    public View mItemView;

    /**
     * initView must run before initListener, which registers the click on iv_arrow found by
     * initView.
     */
    public BtChildViewHolder(View view) {
        this.mItemView = view;
        initView();
        initListener();
        initData();
    }

    /**
     * Returns the same row layout whatever the arguments; the instance getContent below returns 0
     * instead.
     */
    public static int getContent(int pos, int s) {
        return R.layout.item_child_printer;
    }

    public void update(int gPos, int childPos, BtGroupBean groupBean, List<BtChildBean> childList, BtChildBean btChildBean) {
        view_line.setVisibility(View.VISIBLE);
        if (tv_name != null) {
            tv_name.setText(btChildBean.getTitle());
        }
        // The same fixed key is used for every row when asking PrintBtManager for the connected
        // address and state.
        String token = "Print00";
        // Shape by position: for 3 rows, 0 gets top corners, 1 is square and 2 gets bottom
        // corners. A single row takes the first branch and gets top corners only.
        if(childPos==0){
            cl_layout.setBackgroundResource(R.drawable.bg_white_solid_top_corner10);
        }else if(childPos==childList.size()-1){
            cl_layout.setBackgroundResource(R.drawable.bg_white_solid_bottom_corner10);
        }else{
            cl_layout.setBackgroundResource(R.drawable.bg_white_solid);
        }
        // Stored so onClick can read the device back from the clicked view; it is null for a row
        // without a device.
        iv_arrow.setTag(btChildBean.getBtDevice());
        // Counts as connected only when the row has a device, the manager has an address for the
        // key and reports it connected, and that address equals the row's exactly; compareTo is
        // case-sensitive.
        if (btChildBean.getBtDevice() != null && PrintBtManager.getManager(tv_status.getContext()).getDeviceAddress(token) != null && PrintBtManager.getManager(tv_status.getContext()).isConnect(token)
                && PrintBtManager.getManager(tv_status.getContext()).getDeviceAddress(token).compareTo(btChildBean.getBtDevice().getAddress()) == 0) {
            tv_status.setText(R.string.printer_connected);
            tv_status.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.INVISIBLE);
        } else {
            tv_status.setVisibility(View.INVISIBLE);
            // Outside the paired group the arrow stays hidden, so only paired rows can open the
            // unpair screen.
            if (groupBean.getTitle().compareToIgnoreCase(BtGroupBean.BT_GROUP_PAIRED) != 0) {
                iv_arrow.setVisibility(View.INVISIBLE);
            } else {
                iv_arrow.setVisibility(View.VISIBLE);
            }
        }
        // This overrides the VISIBLE set at the top of update, so the first row never shows a
        // divider.
        if (childPos == 0) {
            getView().findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
        } else {
            getView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }

    public View getView() {
        return mItemView;
    }

    @Override
    public int getContent() {
        return 0;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tv_name = getView().findViewById(R.id.tv_name);
        view_line = getView().findViewById(R.id.view_line);
        tv_status = getView().findViewById(R.id.tv_status);
        iv_arrow = getView().findViewById(R.id.iv_arrow);
        cl_layout = getView().findViewById(R.id.cl_layout);
    }

    @Override
    public void initListener() {
        iv_arrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        BluetoothDevice bluetoothDevice = (BluetoothDevice) view.getTag();
        // Assumes the view's context is an Activity.
        CancelPairActivity.start((Activity) view.getContext(), bluetoothDevice, BtPrintersActivity.REQUEST_UNPAIR);
    }
}
