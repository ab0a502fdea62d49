/*
 * Builds and updates the group list behind the printer screen's expandable list, which holds at
 * most two groups: a paired group at index 0 and an available group after it.
 * generateBtChildPaired turns each bonded device of the default adapter into a child row through
 * generateBtChild. generatePaired and generateAvailable then place such child lists into the group
 * list, creating a group when none with a matching title sits at the expected index. clearPaired
 * takes the paired rows out again. Groups are told apart by a case-insensitive title comparison
 * with the BtGroupBean constants, and index position matters as much as the title.
 */
package com.cyredex.mall.assistant.web.tools.bt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.cyredex.mall.assistant.web.tools.bt.bean.BtChildBean;
import com.cyredex.mall.assistant.web.tools.bt.bean.BtGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BtController {

    /**
     * Returns a new, empty group list on each call; the context is not read.
     */
    public static List<BtGroupBean> generateBt(Context context) {
        List<BtGroupBean> list = new ArrayList<>();
        return list;
    }

    public static void clearPaired(Context context, List<BtGroupBean> list, HashMap<String,String> mapPrint) {
        // Acts only when the first group is the paired one. Each of its devices' addresses is
        // removed from mapPrint, its rows are set to null, and with two groups only the second is
        // kept. With a single group the paired group stays in the list with no rows.
        if(list!=null&&list.size()>0){
            BtGroupBean group = list.get(0);
            if(group.getTitle().compareToIgnoreCase(BtGroupBean.BT_GROUP_PAIRED)==0){
                List<BtChildBean> childList = group.getList();
                if(childList!=null){
                    for(int i=0;i<childList.size();i++){
                        BtChildBean btChildBean = childList.get(i);
                        if(btChildBean!=null&&btChildBean.getBtDevice()!=null){
                            mapPrint.remove(btChildBean.getBtDevice().getAddress());
                        }
                    }
                }

                group.setList(null);
                if(list.size()==2){
                    BtGroupBean groupAll = list.get(1);
                    list.clear();
                    list.add(groupAll);
                }
            }
        }
    }
    /**
     * Returns the list it was given, or a new one for null, so callers must use the result. A null
     * listChild changes nothing, and lists of more than two groups are left untouched. Outcomes:
     * an empty list gains a paired group, even for an empty listChild; a single paired group has
     * its rows replaced; a single group of another title is moved behind a new paired group.
     */
    public static List<BtGroupBean> generatePaired(Context context,List<BtGroupBean> list, List<BtChildBean> listChild) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (listChild != null) {
            if (list.size() == 1) {
                BtGroupBean groupTmp = list.get(0);
                if (groupTmp.getTitle().compareToIgnoreCase(BtGroupBean.BT_GROUP_PAIRED) == 0) {
                    List<BtChildBean> temp = groupTmp.getList();
                    if (temp == null) {
                        if(listChild.size()>0){
                            groupTmp.setList(listChild);
                        }
                    }else{
                        // An empty listChild keeps the existing rows here, while the two-group
                        // branch below replaces them even with an empty list.
                        if(listChild.size()>0){
                            temp.clear();
                            temp.addAll(listChild);
                            groupTmp.setList(temp);
                        }

                    }
                }else{
                    // Example: a list holding only the available group becomes [paired,
                    // available], in that order.
                    BtGroupBean group = new BtGroupBean();
                    group.setTitle(BtGroupBean.BT_GROUP_PAIRED);
                    group.setList(listChild);
                    list.clear();
                    list.add(0,group);
                    list.add(1,groupTmp);
                }
            } else if (list.size() == 0) {
                BtGroupBean group = new BtGroupBean();
                group.setTitle(BtGroupBean.BT_GROUP_PAIRED);
                group.setList(listChild);
                list.clear();
                list.add(0,group);
            }  else if (list.size() == 2) {
                // With two groups, only a paired title at index 0 is updated; otherwise the list
                // is returned unchanged.
                BtGroupBean groupTmp = list.get(0);
                if (groupTmp.getTitle().compareToIgnoreCase(BtGroupBean.BT_GROUP_PAIRED) == 0) {
                    List<BtChildBean> temp = groupTmp.getList();
                    if (temp == null) {
                        groupTmp.setList(listChild);
                    }else{
                        temp.clear();
                        temp.addAll(listChild);
                        groupTmp.setList(temp);
                    }
                }
            }
        }
        return list;
    }


    /**
     * Unlike generatePaired, this appends to an existing available group's rows rather than
     * replacing them. For example, a group with 2 rows and a call with 3 gives 5 rows. When the
     * group has no rows yet, the caller's listChild is stored as the group's own list, so later
     * appends also grow that list.
     */
    public static List<BtGroupBean> generateAvailable(Context context,List<BtGroupBean> list, List<BtChildBean> listChild) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (listChild != null) {
            if (list.size() == 1) {
                BtGroupBean groupTmp = list.get(0);
                if (groupTmp.getTitle().compareToIgnoreCase(BtGroupBean.BT_GROUP_AVAILABLE) == 0) {
                    if(groupTmp.getList()!=null){
                        groupTmp.getList().addAll(listChild);
                    }else{
                        groupTmp.setList(listChild);
                    }
                }else{
                    BtGroupBean group = new BtGroupBean();
                    group.setTitle(BtGroupBean.BT_GROUP_AVAILABLE);
                    group.setList(listChild);
                    // Added at index 1, after the existing group, whatever its title is.
                    list.add(1,group);
                }
            } else if (list.size() == 0) {
                BtGroupBean group = new BtGroupBean();
                group.setTitle(BtGroupBean.BT_GROUP_AVAILABLE);
                group.setList(listChild);
                list.add(0,group);
            } else if (list.size() == 2) {
                // With two groups, the available group is looked for at index 1 only; a different
                // title there leaves everything unchanged.
                BtGroupBean groupTmp = list.get(1);
                if (groupTmp.getTitle().compareToIgnoreCase(BtGroupBean.BT_GROUP_AVAILABLE) == 0) {
                    if(groupTmp.getList()!=null){
                        groupTmp.getList().addAll(listChild);
                    }else{
                        groupTmp.setList(listChild);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns a new, empty list on each call; the context is not read.
     */
    public static List<BtChildBean> generateBtChildAvailable(Context context) {
        List<BtChildBean> list = new ArrayList<>();
        return list;
    }

    /**
     * The bonded devices, as rows; none when the device has no Bluetooth.
     */
    @SuppressLint("MissingPermission")
    public static List<BtChildBean> generateBtChildPaired(Context context) {
        List<BtChildBean> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                list.add(generateBtChild(device));
            }
        }
        return list;
    }

    /**
     * A row for the device, titled with its name, or its address when it has none.
     */
    @SuppressLint("MissingPermission")
    public static BtChildBean generateBtChild(BluetoothDevice device) {
        BtChildBean child = new BtChildBean();
        // TextUtils.isEmpty treats null and "" alike, so a device with either falls back to its
        // address as the title.
        child.setTitle(TextUtils.isEmpty(device.getName()) ? device.getAddress() : device.getName());
        child.setBtDevice(device);
        return child;
    }
}
